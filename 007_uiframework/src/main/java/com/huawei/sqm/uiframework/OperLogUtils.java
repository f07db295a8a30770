/*
 * Writes operation-log entries. The log overloads turn message keys into text for the request
 * locale and fill in the user's login address and name, taken either from an HttpContext or from
 * the given OperLogParams. They all end in writeLog(LogLevel, OperLogParams, boolean), which
 * builds an OperLogInfo and hands it to OperationLogUtils. Overloads that take a list of
 * IArgListable write one entry per element, and each element's args fill the detail message. The
 * writeLog overloads take finished text and do no localization, and writeLog(boolean, String,
 * String, String) reads the user from thread-local keys, so setUserInfo2ThreadLocal must run
 * earlier on the same thread.
 */
package com.huawei.sqm.uiframework;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.common.IArgListable;
import com.huawei.sqm.common.OperationResult;
import com.huawei.sqm.util.ThreadLocalHolder;
import com.utraffic.cbb.common.log.LogLevel;
import com.utraffic.cbb.common.log.LogResult;
import com.utraffic.cbb.common.log.OperLogInfo;
import com.utraffic.cbb.common.log.OperationLogUtils;
import com.utraffic.cbb.common.util.HttpContextUtil;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * 日志输出工具类
 */
public final class OperLogUtils
{
    
    private static final Logger LOGGER = LoggerFactory.getLogger(OperLogUtils.class);
    
    /**
     * Separates the localized detail text from the text appended for a ServiceException, so each
     * appears on its own line.
     */
    private static final String LINE_SEPARATOR = "\n";
    
    private OperLogUtils()
    {
        
    }
    
    /**
     * 将用户信息放入框架的线程缓存中。
     * 
     * @param httpContext
     *            http上下文
     */
    public static void setUserInfo2ThreadLocal(HttpContext httpContext)
    {
        // These two keys are the ones writeLog(boolean, String, String, String) reads back, and
        // that method writes nothing unless both values are non-null.
        ThreadLocalHolder.INSTANCE.put("operlog.loginAddress",
            HttpContextUtil.getLoginAddress(httpContext));
        ThreadLocalHolder.INSTANCE.put("operlog.userName",
            HttpContextUtil.getUserName(httpContext));
    }
    
    /**
     * Copies the String array into an Object array for the varargs detail parameters; a null array
     * stays null.
     */
    private static Object[] toObjects(String[] strArray)
    {
        return ArrayUtils.clone(strArray);
    }
    
    /**
     * 按参数列表逐条写操作日志
     * 
     * @param operationResult
     *            操作结果
     * @param operNameKey
     *            操作名称
     * @param sourceNameKey
     *            源对象名称
     * @param httpContext
     *            http上下文
     * @param argListables
     *            参数列表
     */
    public static void log(OperationResult operationResult, String operNameKey,
        String sourceNameKey, HttpContext httpContext, List<? extends IArgListable> argListables)
    {
        // With no list there is nothing to iterate, so a single entry is written using the args
        // carried by operationResult itself.
        if (CollectionUtils.isEmpty(argListables))
        {
            log(operationResult, operNameKey, sourceNameKey, httpContext);
            return;
        }
        
        for (IArgListable argListable : argListables)
        {
            // Each element yields its own entry: operationResult's msg serves as the detail
            // message key and the element's listArgs fill it, while operationResult's own args are
            // not used on this path.
            log(new OperLogParams(HttpContextUtil.getLoginAddress(httpContext),
                HttpContextUtil.getUserName(httpContext), operNameKey, sourceNameKey,
                operationResult.getMsg()), operationResult.isSuccess(), httpContext, null,
                argListable);
        }
        
    }
    
    /**
     * 
     * @param operationResult
     *            操作结果
     * @param operNameKey
     *            操作名称
     * @param sourceNameKey
     *            源对象名称
     * @param httpContext
     *            http上下文
     */
    public static void log(OperationResult operationResult, String operNameKey,
        String sourceNameKey, HttpContext httpContext)
    {
        // The detail key is operationResult.getMsg(), or the operation name key plus "_detail"
        // when that is null, and the result's args fill its placeholders.
        log(new OperLogParams(HttpContextUtil.getLoginAddress(httpContext),
            HttpContextUtil.getUserName(httpContext), operNameKey, sourceNameKey,
            operationResult.getMsg()), operationResult.isSuccess(), httpContext,
            toObjects(operationResult.getArgs()));
    }
    
    /**
     * 
     * @param operLogParams
     *            操作等相关信息
     * @param success
     *            是否操作成功
     * @param httpContext
     *            http上下文
     * @param e
     *            异常
     * @param argListables
     *            参数列表
     */
    public static void log(OperLogParams operLogParams, boolean success, HttpContext httpContext,
        Throwable e, List<? extends IArgListable> argListables)
    {
        if (CollectionUtils.isEmpty(argListables))
        {
            // Still writes exactly one entry for an empty or null list; the cast selects the
            // single-IArgListable overload rather than the varargs one, so the args end up null.
            log(operLogParams, success, httpContext, e, (IArgListable)null);
            return;
        }
        
        for (IArgListable argListable : argListables)
        {
            // One entry per element, all sharing operLogParams and the same exception.
            log(operLogParams, success, httpContext, e, argListable);
        }
    }
    
    /**
     * 按单个参数对象写操作日志
     * 
     * @param operLogParams
     *            操作等相关信息
     * @param success
     *            是否操作成功
     * @param httpContext
     *            http上下文
     * @param e
     *            异常
     * @param argListable
     *            参数列表
     */
    public static void log(OperLogParams operLogParams, boolean success, HttpContext httpContext,
        Throwable e, IArgListable argListable)
    {
        // Null elements returned by listArgs() are replaced by empty strings before formatting; a
        // null argListable passes null args.
        Object[] args = null == argListable ? null : getNotNullArgs(argListable.listArgs());
        log(operLogParams, success, httpContext, e, args);
    }
    
    /**
     * 写操作日志方法
     * 
     * @see #log(OperLogParams, boolean, Throwable, Object...)
     * @param operLogParams
     * @param success
     * @param e
     * @param argListable
     */
    public static void log(OperLogParams operLogParams, boolean success, Throwable e,
        IArgListable argListable)
    {
        // Same conversion as the HttpContext variant, but the user info is taken from
        // operLogParams.
        Object[] args = null == argListable ? null : getNotNullArgs(argListable.listArgs());
        log(operLogParams, success, e, args);
    }
    
    /**
     * 
     * @param operLogParams
     *            操作等相关信息
     * @param success
     *            是否操作成功
     * @param httpContext
     *            http上下文
     * @param e
     *            异常
     * @param detailMsgParams
     *            参数列表
     */
    public static void log(OperLogParams operLogParams, boolean success, HttpContext httpContext,
        Throwable e, Object... detailMsgParams)
    {
        // The operation and source names in operLogParams are message keys, resolved here in the
        // request locale.
        Locale locale = ResourceUtil.getRequestLocale();
        String operName = ResourceUtil.getMessage(operLogParams.getOperName(), locale);
        String sourceName = ResourceUtil.getMessage(operLogParams.getSourceName(), locale);
        // Example: operName "task.delete" with a null detailMsg gives the key
        // "task.delete_detail".
        String detailKey = getDetailMsgKey(operLogParams.getDetailMsg(), operLogParams.getOperName());
        String detailMsg = ResourceUtil.getMessage(detailKey, detailMsgParams, locale);
        // A ServiceException whose id starts with "com.sqm" or "sqm." adds its localized text on a
        // new line.
        detailMsg = getDetailMsg(e, locale, detailMsg);
        // The entry counts as successful only when success is true and no exception was passed, so
        // a non-null e always records a failure.
        writeLog(new OperLogParams(HttpContextUtil.getLoginAddress(httpContext),
            HttpContextUtil.getUserName(httpContext), operName, sourceName, detailMsg), success
            && null == e);
    }
    
    /**
     * 使用操作信息中的用户信息写操作日志
     * 
     * @param operLogParams
     *            操作等相关信息
     * @param success
     *            是否操作成功
     * @param e
     *            异常
     * @param detailMsgParams
     *            参数列表
     */
    public static void log(OperLogParams operLogParams, boolean success, Throwable e,
        Object... detailMsgParams)
    {
        Locale locale = ResourceUtil.getRequestLocale();
        String operName = ResourceUtil.getMessage(operLogParams.getOperName(), locale);
        String sourceName = ResourceUtil.getMessage(operLogParams.getSourceName(), locale);
        String detailKey = getDetailMsgKey(operLogParams.getDetailMsg(), operLogParams.getOperName());
        String detailMsg = ResourceUtil.getMessage(detailKey, detailMsgParams, locale);
        detailMsg = getDetailMsg(e, locale, detailMsg);
        // Unlike the HttpContext overload, the login address and user name are copied unchanged
        // from operLogParams.
        writeLog(new OperLogParams(operLogParams.getLoginAddress(), operLogParams.getUserName(),
            operName, sourceName, detailMsg), success && null == e);
    }
    
    /**
     * 不带异常写操作日志
     * 
     * @param operLogParams
     *            操作等相关信息
     * @param success
     *            是否操作成功
     * @param httpContext
     *            http上下文
     * @param detailMsgParams
     *            参数列表
     */
    public static void log(OperLogParams operLogParams, boolean success, HttpContext httpContext,
        Object... detailMsgParams)
    {
        // Passes a null exception, so success alone decides the result.
        log(operLogParams, success, httpContext, null, detailMsgParams);
    }
    
    private static String getDetailMsg(Throwable e, Locale locale, String detailMsg)
    {
        // Only a ServiceException has its id checked; any other Throwable, including its message,
        // leaves detailMsg unchanged.
        if (e instanceof ServiceException)
        {
            ServiceException serviceEx = (ServiceException)e;
            
            // Ids outside the two prefixes are not looked up as resources.
            if (!isSqmResId(serviceEx.getId()))
            {
                return detailMsg;
            }
            
            String resultMsg = detailMsg;
            String exMsg = ResourceUtil.getMessage(serviceEx.getId(),
                null,
                locale);
            // An empty lookup result appends nothing, so no trailing separator is added.
            if (!StringUtils.isEmpty(exMsg))
            {
                resultMsg += LINE_SEPARATOR + exMsg;
            }
            
            return resultMsg;
        }
        
        return detailMsg;
    }
    
    private static boolean isSqmResId(String id)
    {
        // Example: "sqm.err.timeout" and "com.sqm.x" match, while "bsp.err" and null do not.
        return null != id && (id.startsWith("com.sqm") || id.startsWith("sqm."));
    }
    
    private static Object[] getNotNullArgs(Object[] originalArgs)
    {
        // Works on a copy, so the caller's array keeps its nulls; a null or empty array is
        // returned as is.
        Object[] notNullArgs = ArrayUtils.clone(originalArgs);
        
        if (ObjectUtils.isEmpty(notNullArgs))
        {
            return notNullArgs;
        }
        
        for (int i = 0; i < originalArgs.length; i++)
        {
            if (null == originalArgs[i])
            {
                notNullArgs[i] = "";
            }
        }
        
        return notNullArgs;
    }
    
    private static String getDetailMsgKey(String detailMsgKey, String operNameKey)
    {
        // An explicit detail key wins; otherwise the key is derived from the operation name key.
        return null == detailMsgKey ? operNameKey + "_detail" : detailMsgKey;
    }
    
    /**
     * 不用传http设置，直接写日志,需先调用setUserInfo2ThreadLocal方法。
     * 
     * @param successed
     *            是否成功
     * @param operName
     *            操作名称
     * @param sourceName
     *            源名称
     * @param detailMsg
     *            详细消息
     */
    public static void writeLog(boolean successed, String operName, String sourceName,
        String detailMsg)
    {
        
        // Both values come from setUserInfo2ThreadLocal, called earlier on the current thread.
        Object loginAddress = ThreadLocalHolder.INSTANCE.get("operlog.loginAddress");
        Object userName = ThreadLocalHolder.INSTANCE.get("operlog.userName");
        
        // If either value is missing, the entry is dropped and only a warning is logged.
        if (loginAddress != null && userName != null)
        {
            
            // The texts are written as given, with no resource lookup.
            writeLog(new OperLogParams(loginAddress.toString(), userName.toString(), operName,
                sourceName, detailMsg), successed);
            
        }
        else
        {
            
            LOGGER.warn("get user info error,cann not log");
        }
        
    }
    
    /**
     * 使用http上下文中的用户信息写日志
     * 
     * @param httpContext
     *            http上下文
     * @param successed
     *            是否成功
     * @param operName
     *            操作名称
     * @param sourceName
     *            源名称
     * @param detailMsg
     *            详细消息
     */
    public static void writeLog(HttpContext httpContext, boolean successed, String operName,
        String sourceName, String detailMsg)
    {
        // Like the thread-local variant, but the user comes from httpContext; the texts are still
        // not localized.
        writeLog(new OperLogParams(HttpContextUtil.getLoginAddress(httpContext),
            HttpContextUtil.getUserName(httpContext), operName, sourceName, detailMsg), successed);
    }
    
    /**
     * 
     * @param level
     *            日志等级
     * @param httpContext
     *            http上下文
     * @param operLogParams
     *            操作等相关信息
     * @param successed
     *            是否成功
     */
    public static void writeLog(LogLevel level, HttpContext httpContext,
        OperLogParams operLogParams, boolean successed)
    {
        // Overwrites the user fields of the caller's operLogParams in place before writing.
        operLogParams.setLoginAddress(HttpContextUtil.getLoginAddress(httpContext));
        operLogParams.setUserName(HttpContextUtil.getUserName(httpContext));
        writeLog(level, operLogParams, successed);
    }
    
    /**
     * 
     * @param operLogParams
     *            操作等相关信息
     * @param successed
     *            是否成功
     */
    public static void writeLog(OperLogParams operLogParams, boolean successed)
    {
        // MINOR is the level used when none is given.
        writeLog(LogLevel.MINOR, operLogParams, successed);
    }
    
    /**
     * 
     * @param level
     *            日志等级
     * @param operLogParams
     *            操作等相关信息
     * @param successed
     *            是否成功
     */
    public static void writeLog(LogLevel level, OperLogParams operLogParams, boolean successed)
    {
        OperLogInfo logInfo = new OperLogInfo();
        // The timestamp is taken at write time, in epoch milliseconds.
        logInfo.setDateTime(System.currentTimeMillis());
        logInfo.setDetail(operLogParams.getDetailMsg());
        logInfo.setLevel(level.name());
        logInfo.setOperation(operLogParams.getOperName());
        // successed maps to SUCCESSFUL or FAILURE, and the stored value is the enum's getValue().
        LogResult result = LogResult.SUCCESSFUL;
        if (!successed)
        {
            result = LogResult.FAILURE;
        }
        logInfo.setResult(result.getValue());
        logInfo.setSource(operLogParams.getSourceName());
        // targetObj 默认设置为source
        logInfo.setTargetObj(operLogParams.getSourceName());
        // The login address becomes the terminal and the user name becomes the user id.
        logInfo.setTerminal(operLogParams.getLoginAddress());
        logInfo.setUserId(operLogParams.getUserName());
        
        OperationLogUtils.writeLog(logInfo);
    }
}
