package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.uiframework.validate.UIErrors;
import com.huawei.sqm.util.SpringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.util.CollectionUtils;

/**
 * 功能描述：返回客户端的处理结果消息及处理状态。
 */
public class ImportResult implements Serializable
{
    /**
     * serialVersionUID 用于序列化对象
     */
    private static final long serialVersionUID = 8254108162202392618L;

    /**
     * 时间戳用于多次导入唯一性的标识
     */
    private String timeStamp;

    /*
     * 导入的分解步骤总个数
     */
    private int totalSteps;

    /**
     * 当前执行的步数
     */
    private int currSteps;

    /**
     * 执行的状态
     */
    private EnumImportStatus importStatus;

    /**
     * 提示消息的列表
     */
    private List<String> msgList = new ArrayList<String>();

    /**
     * 构造函数
     */
    public ImportResult()
    {
        // The default starts at step 1 of 1 with the import not completed. msgList starts as an
        // empty list, never null, until setMsgList replaces it.
        totalSteps = 1;
        currSteps = 1;
        importStatus = EnumImportStatus.UNCOMPLETED;
    }

    /**
     * 构造函数
     * @param totalSteps 总的步骤数
     * @param currSteps 当前的步骤数
     */
    public ImportResult( int totalSteps, int currSteps)
    {
        // No range check is done, so currSteps may exceed totalSteps or be zero. Callers must keep
        // the two consistent.
        this.totalSteps = totalSteps;
        this.currSteps = currSteps;
        importStatus = EnumImportStatus.UNCOMPLETED;
    }

    /**
     * 功能描述：将操作结果产生的消息，添加到结果消息列表msgList中
     * 
     * @param msgKey 待解析的消息的key键值
     * @param locale 国际化编码
     * @param msgArgs 待解析的消息的参数
     */
    public void addMsgInfo( String msgKey, Locale locale, Object... msgArgs )
    {
        // The message is resolved through ResourceUtil with positional placeholders filled in,
        // then appended. Duplicate messages are kept.
        String info = resolveMsgInfo( msgKey, locale, msgArgs );
        msgList.add( info );
    }

    /**
     * 功能描述：将操作结果产生的消息，添加到结果消息列表msgList中
     * 
     * @param msg 待添加的消息
     */
    public void addMsgInfo( String msg )
    {
        msgList.add( msg );
    }

    /**
     * 功能描述：添加验证过程中产生的错误提示
     * 
     * @param uiErrors UIErrors对象
     * @param locale 国际化编码
     */
    public void addMsgInfo( UIErrors uiErrors, Locale locale )
    {
        if ( uiErrors == null )
        {
            return;
        }

        // With no field errors nothing is appended, not even a blank entry.
        if ( CollectionUtils.isEmpty( uiErrors.getFieldErrors() ) )
        {
            return;
        }

        for ( UIErrors.FieldError fieldError : uiErrors.getFieldErrors() )
        {
            // Each field error becomes one entry, in list order, resolved through SpringUtils
            // rather than ResourceUtil.
            msgList.add( SpringUtils.resolveMessage( fieldError.getErrorCode(), locale, fieldError
                .getErrorArgs() ) );
        }
    }

    /**
     * 功能描述：带提示消息参数来处理错误信息<br>
     * 在promptMsgArgs给定的参数中，增加一个错误处理何参数拼装完成后的错误消息 locale
     * @param promptMsgKey 提示用的正常操作信息参数
     * @param uiErrors 返回结果信息
     * @param locale 国际化编码
     * @param promptMsgArgs 参数
     * 
     */
    public void addMsgInfo( String promptMsgKey, UIErrors uiErrors, Locale locale,
            Object... promptMsgArgs )
    {
        if ( uiErrors == null )
        {
            return;
        }

        if ( CollectionUtils.isEmpty( uiErrors.getFieldErrors() ) )
        {
            return;
        }

        // argObj has one slot more than promptMsgArgs, and the last slot takes each resolved field
        // error. For example, args {"a","b"} give a 3-slot array whose index 2 holds the error
        // text.
        Object[] argObj = null;
        if ( ArrayUtils.isEmpty( promptMsgArgs ) )
        {
            // With no prompt arguments, the error text becomes argument {0} of the prompt message.
            argObj = new Object[1];
        }
        else
        {
            argObj = new Object[promptMsgArgs.length + 1];
            System.arraycopy( promptMsgArgs, 0, argObj, 0, promptMsgArgs.length );
        }

        for ( UIErrors.FieldError fieldError : uiErrors.getFieldErrors() )
        {
            Object[] errorArgs = null;
            // Each error argument is itself treated as a message key and resolved. With no
            // arguments, errorArgs stays null.
            if ( !ArrayUtils.isEmpty( fieldError.getErrorArgs() ) )
            {
                errorArgs = new Object[fieldError.getErrorArgs().length];
                for ( int i = 0; i < fieldError.getErrorArgs().length; i++ )
                {
                    errorArgs[i] = SpringUtils.resolveMessage(
                        String.valueOf( fieldError.getErrorArgs()[i] ), locale, new Object[0] );
                }
            }
            String errorInfo = SpringUtils.resolveMessage( fieldError.getErrorCode(), locale,
                errorArgs );
            // The same array is reused for every error. Only the last slot is overwritten, so the
            // prompt arguments stay fixed.
            argObj[argObj.length - 1] = errorInfo;
            msgList.add( SpringUtils.resolveMessage( promptMsgKey, locale, argObj ) );
        }
    }

    /**
     * 功能描述：根据msgCode和msgArgs解析出对应的消息
     * 
     * @param msgKey 待解析的消息的key键值
     * @param locale 国际化编码
     * @param msgArgs 待解析的消息的参数
     * @return 解析成功的message
     */
    public String resolveMsgInfo( String msgKey, Locale locale, Object... msgArgs )
    {
        String info = ResourceUtil.getMessage( msgKey, locale );
        // Null or empty arguments return the looked-up message unchanged.
        if ( msgArgs == null || msgArgs.length == 0 )
        {
            return info;
        }

        for ( int i = 0; i < msgArgs.length; i++ )
        {
            // 使用的是{0}{1}..这种占位符，所以编译正则表达式时需要加上"\\"
            Pattern p = Pattern.compile( "(\\{" + i + "\\})" );
            Matcher m = p.matcher( info );

            // Each {i} is replaced by msgArgs[i].toString() taken literally, so no element may be
            // null. For example, "Row {0} of {1}" with args 3, 10 gives "Row 3 of 10".
            info = m.replaceAll( Matcher.quoteReplacement( msgArgs[i].toString() ) );
        }

        return info;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getTimeStamp()
    {
        return timeStamp;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public int getTotalSteps()
    {
        return totalSteps;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public int getCurrSteps()
    {
        return currSteps;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public EnumImportStatus getImportStatus()
    {
        return importStatus;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public List<String> getMsgList()
    {
        // Returns the live list, so entries a caller adds show up in this result.
        return msgList;
    }

    /**
     * set method
     * 
     * @param timeStamp
     *            set value to attribute timeStamp
     */
    public void setTimeStamp( String timeStamp )
    {
        this.timeStamp = timeStamp;
    }

    /**
     * set method
     * 
     * @param totalSteps
     *            set value to attribute totalSteps
     */
    public void setTotalSteps( int totalSteps )
    {
        this.totalSteps = totalSteps;
    }

    /**
     * set method
     * 
     * @param currSteps
     *            set value to attribute currSteps
     */
    public void setCurrSteps( int currSteps )
    {
        this.currSteps = currSteps;
    }

    /**
     * set method
     * 
     * @param importStatus
     *            set value to attribute importStatus
     */
    public void setImportStatus( EnumImportStatus importStatus )
    {
        this.importStatus = importStatus;
    }

    /**
     * set method
     * 
     * @param msgList
     *            set value to attribute msgList
     */
    public void setMsgList( List<String> msgList )
    {
        // Must not be null, or later addMsgInfo calls throw NullPointerException.
        this.msgList = msgList;
    }

}
