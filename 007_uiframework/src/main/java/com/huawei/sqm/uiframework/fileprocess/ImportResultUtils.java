package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.sqm.uiframework.validate.UIErrors;

import java.util.Locale;

import javax.servlet.http.HttpSession;

/**
 * 从入口过来获取ImportResult实例的工具类
 * <p>
 */
public final class ImportResultUtils
{
    /**
     * 私有化构造函数，以保证在其它地方用不到此类的实例
     */
    private ImportResultUtils()
    {
    }

    /**
     * 得到ImportResult的信息类从会话对象中<br>
     * 如果会话对象中没有，则创建这个对象，并添加到会话对象中去。
     * @param session 会话对象
     * @return 导入结果对象
     */
    public static ImportResult getImportResult( HttpSession session )
    {
        // Every helper here shares the one session attribute "importResultInfo", so a session
        // holds one import result at a time. A value of another type under that name fails the
        // cast.
        ImportResult importResult = (ImportResult)session
            .getAttribute( "importResultInfo" );
        // Created only when absent. An existing result is returned as it is.
        if ( importResult == null )
        {
            importResult = new ImportResult();
            session.setAttribute( "importResultInfo", importResult );
        }
        
        return importResult;
    }
    
    /**
     * 得到ImportResult的信息类从会话对象中<br>
     * 如果会话对象中没有，则创建这个对象，并添加到会话对象中去。
     * @param session 会话对象
     * @param totalSteps 总的步骤数
     * @param currSteps 当前的步骤数
     * @return 导入结果对象
     */
    public static ImportResult getImportResult( HttpSession session, int totalSteps, int currSteps )
    {
        ImportResult importResult = (ImportResult)session
            .getAttribute( "importResultInfo" );
        // totalSteps and currSteps apply only when a new result is created. An existing one keeps
        // its own step values.
        if ( importResult == null )
        {
            importResult = new ImportResult( totalSteps, currSteps );
            session.setAttribute( "importResultInfo", importResult );
        }
        
        return importResult;
    }
    
    /**
     * 功能描述：在promptMsgArgs给定的参数中，增加一个错误处理何参数拼装完成后的错误消息locale
     * @param session 会话对象
     * @param uiErrors UIErrors对象
     * @param promptMsgKey 正常操作输出的消息key
     * @param locale 国际化编码
     * @param promptMsgArgs 正常操作输出的消息参数
     * @return ImportResult 导入结果对象
     */
    public static ImportResult processImportResult( HttpSession session, UIErrors uiErrors,
            String promptMsgKey, Locale locale, Object... promptMsgArgs )
    {
        // When uiErrors is null or empty no message is added, but the session result is still
        // created if absent.
        ImportResult importResult = getImportResult( session );
        importResult.addMsgInfo( promptMsgKey, uiErrors, locale, promptMsgArgs );
        return importResult;
    }

    /**
     * 功能描述：将操作结果产生的消息，添加到会话中的导入结果对象中
     * 
     * @param session HttpSession
     * @param msgKey 待解析的消息的key
     * @param locale 国际化编码
     * @param msgArgs 待解析的消息的参数
     * @return ImportResult 导入结果对象
     */
    public static ImportResult processImportResult( HttpSession session, String msgKey,
            Locale locale, Object... msgArgs )
    {
        ImportResult importResult = getImportResult( session );
        importResult.addMsgInfo( msgKey, locale, msgArgs );
        return importResult;
    }

    /**
     * 功能描述：将操作结果产生的消息，添加到会话中的导入结果对象中
     * 
     * @param session HttpSession
     * @param msgKey 待解析的消息的key
     * @param currStatus 当前步骤状态
     * @param locale 国际化编码
     * @param msgArgs 待解析的消息的参数
     * @return ImportResult 导入结果对象
     */
    public static ImportResult processImportResult( HttpSession session, String msgKey,
            EnumImportStatus currStatus, Locale locale, Object... msgArgs )
    {
        ImportResult importResult = getImportResult( session );
        importResult.addMsgInfo( msgKey, locale, msgArgs );
        // A null status leaves the current status unchanged.
        if ( currStatus != null )
        {
            importResult.setImportStatus( currStatus );
        }
        return importResult;
    }

    /**
     * 功能描述：将操作结果产生的消息，添加到会话中的导入结果对象中
     * 
     * @param session HttpSession
     * @param currSteps 当前步骤值
     * @param msgKey 待解析的消息的key
     * @param locale 国际化编码
     * @param msgArgs 待解析的消息的参数
     * @return ImportResult 导入结果对象
     */
    public static ImportResult processImportResult( HttpSession session, int currSteps,
            String msgKey, Locale locale, Object... msgArgs )
    {
        ImportResult importResult = getImportResult( session );
        importResult.addMsgInfo( msgKey, locale, msgArgs );
        // Zero means "leave the step unchanged", so step 0 cannot be set through this method.
        if ( currSteps != 0 )
        {
            importResult.setCurrSteps( currSteps );
        }

        return importResult;
    }
}
