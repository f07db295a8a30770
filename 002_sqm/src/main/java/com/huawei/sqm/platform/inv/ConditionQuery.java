/*
 * Runs one REST query and turns its response into a typed result. Subclasses add parameters to the
 * shared queryParas map and supply the response type reference and the parse step. query() sends
 * the parameters through sendQuery, which is a GET through RestSender unless a subclass overrides
 * it. It then deserializes the response text with JsonUtil and passes it to parseDataType. A
 * finally block logs how the call ended, and queryQuietly turns a ServiceException into a null
 * result. Nothing in this class removes entries from queryParas, so a reused instance resends
 * earlier parameters.
 */
package com.huawei.sqm.platform.inv;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sqm.cbb.common.api.RestSender;
import com.sqm.cbb.common.connect.SendLogOption;
import com.utraffic.cbb.common.resthelper.RestfulMethod;
import com.utraffic.cbb.common.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

public abstract class ConditionQuery<D, R>
{
    /**
     * Milliseconds, used by subclasses as the slow-call logging threshold in SendLogOption.
     */
    protected static final long ONE_SECOND = 1000L;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(ConditionQuery.class);

    private final String url;
    
    /**
     * Read only by subclasses that override sendQuery; the default sendQuery sends GET whatever
     * this holds.
     */
    protected RestfulMethod restMethod = RestfulMethod.GET;
    
    protected Map<String, Object> queryParas = new HashMap<String, Object>();
    
    /**
     * Stays null until setRestTimeout is called, and is passed to the sender unchanged.
     */
    private Integer restTimeout;

    /**
     * With every flag off and no time threshold, only the info-level end line is logged; this is
     * kept when the constructor gets a null option.
     */
    private SendLogOption sendLogOption = new SendLogOption(false,false,false,null);
    
    protected ConditionQuery(String url, SendLogOption sendLogOption)
    {
        // Assert.hasText throws IllegalArgumentException for a null, empty or whitespace-only url.
        Assert.hasText(url, "url is empty.");
        this.url = url;
        
        if(null != sendLogOption)
        {
            this.sendLogOption = sendLogOption;
        }
    }
    
    public D query()
        throws ServiceException
    {
        // Stays false if sending, deserializing or parsing throws, so the finally block reports
        // the failure.
        boolean success = false;
        if(sendLogOption.isLogReq())
        {
            LOGGER.warn("query gp start, url={}, timeout={}, req={}",new Object[]{url,restTimeout, JsonUtil.toJson(queryParas)});
        }
        long startTime = System.currentTimeMillis();
        String rspStr = null;
        try
        {
            rspStr = sendQuery(url, queryParas, restTimeout);
            if(sendLogOption.isLogReq())
            {
                LOGGER.warn("url:{}, para: {}, timeout: {}",new Object[]{url, JsonUtil.toJson(queryParas), restTimeout});
            }
            
            TypeReference<R> rspType = getRspTypeReference();
            // With a null type reference the raw response text is cast without a check, so that
            // path suits only R being String.
            R rsp = (null == rspType) ? (R)rspStr : (R)JsonUtil.fromJson(rspStr, rspType);
            D result = parseDataType(rsp);
            success = true;
            return result ;
        }
        finally
        {
            // rspStr is still null here if sendQuery threw. Example: with logRsp true, a threshold
            // of 1000 and 1500 ms used, the first branch logs both the time and the response; with
            // the same timing but logRsp false, the third branch logs only the time.
            Long logMinUseTime = sendLogOption.getLogMinUseTime();
            long useTime = System.currentTimeMillis() - startTime;
            
            if(sendLogOption.isLogRsp() && null != logMinUseTime && useTime > logMinUseTime)
            {
                LOGGER.warn("query gp end, success={}, url={}, use time:{}(ms), rsp={}",new Object[]{success,  url, useTime,rspStr});
            }
            else if(sendLogOption.isLogRsp())
            {
                LOGGER.warn("query gp end, success={}, url={}, rsp={}",new Object[]{success,  url, rspStr});
            }
            else if(null != logMinUseTime && useTime > logMinUseTime)
            {
                LOGGER.warn("query gp end, success={}, url={}, use time:{}(ms)",new Object[]{success,  url, useTime});
            }
            else
            {
                LOGGER.info("query gp end, success={}, url={}", success, url);
            }
        }
    }
    
    /**
     * Only ServiceException is caught, and runtime exceptions still propagate; callers must treat
     * a null result as a failed query.
     */
    public D queryQuietly()
    {
        try
        {
            return query();
        }
        catch(ServiceException e)
        {
            // logEx decides whether the stack trace is logged, and logReq adds the parameters to
            // that line.
            if(sendLogOption.isLogEx())
            {
                if(sendLogOption.isLogReq())
                {
                    LOGGER.error("query ex. url={}, queryParas={}", new Object[]{url, JsonUtil.toJson(queryParas), e});
                }
                else
                {
                    LOGGER.error("query ex. url={}", url, e);
                }
            }
            else
            {
                LOGGER.error("query ex. url={}", url);
            }
            return null;
        }
    }
    
    public void setRestTimeout(Integer restTimeout)
    {
        this.restTimeout = restTimeout;
    }
    
    protected void addPara(String paraName, Object value)
    {
        // Throws IllegalArgumentException on a null value; a second call with the same name
        // replaces the earlier value.
        Assert.notNull(value,"value is empty.");
        queryParas.put(paraName, value);
    }
    
    protected Object getPara(String paraName)
    {
        return queryParas.get(paraName);
    }
    
    /**
     * Returns the live map, so changes made by the caller become part of the next request.
     */
    protected Map<String, Object> getQueryParas()
    {
        return queryParas;
    }
    
    protected abstract TypeReference<R> getRspTypeReference();
    
    protected abstract D parseDataType(R rsp)
        throws ServiceException;
    
    /**
     * Subclasses override this to change the HTTP method; the timeout may be null.
     */
    protected String sendQuery(String urlInfo, Map<String, Object> queryPara, Integer restTimeoutInfo)
        throws ServiceException
    {
        return RestSender.get(urlInfo, queryPara , restTimeoutInfo);
    }
}
