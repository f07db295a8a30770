/*
 * Finds the city for the user behind an HTTP request. It parses the request's OM token, reads the
 * user's record over REST and takes the description text after its last '$'. If that gives
 * nothing, it reads the region record for the token's project id and takes its name. Two
 * per-thread slots hold results: setCityNameThreadLocal fills the one that getCityNameThreadLocal
 * reads, and setRegionIDThreadLocal must run on the same thread before getCityNameByRegionID. The
 * checked exceptions of a lookup are logged and lead to a null result rather than being thrown.
 */
package com.huawei.sqm.uiframework;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.exception.AuthServiceException;
import com.huawei.cloudsop.common.tokenhelper.token.CommonTokenManager;
import com.huawei.cloudsop.common.tokenhelper.token.OMToken;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 解析消息头中的城市信息
 */
@Service
public class RegionService
{
    /**
     * 日志记录器
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(RegionService.class);
    
    /**
     * 获取城市名称的请求url头
     */
    private static final String GER_REGION_URL_HEADER = "/rest/plat/uam/v1/regions/";
    
    /**
     * 获取用户城市信息的请求url头
     */
    private static final String GET_USER_INFO_URL_HEADER = "/rest/plat/uam/v1/_users/";
    
    /**
     * 默认存储地域信息
     */
    private static final String GLOBAL_REGION_ID = "global";
    
    /**
     * 用户描述中城市名称前的分隔符
     */
    private static final char DOLLAR = '$';
    
    /**
     * 缓存城市信息
     */
    private static final ThreadLocal<String> CITY_NAME_THREAD_LOCAL = new ThreadLocal<>();
    
    /**
     * 缓存地域id
     */
    private static final ThreadLocal<String> REGION_ID_THREAD_LOCAL = new ThreadLocal<>();
    
    /**
     * 消息头解析工具
     */
    private static final CommonTokenManager COMMON_TOKEN_MANAGER = CommonTokenManager.getInstanse();
    
    /**
     * 获取用户城市名称
     * 
     * @param request
     *            用户请求
     * @return 用户所在城市名称
     */
    public String getUserCityName(HttpServletRequest request)
    {
        // Stays null when no token is found or when an exception is caught before any value is
        // assigned.
        String cityName = null;
        
        try
        { // 解析消息头
            // A null token means no user can be identified, and null is returned.
            OMToken token = COMMON_TOKEN_MANAGER.parserOMToken(request);
            if (null != token)
            {
                // 从平台的用户信息中获取城市信息
                cityName = getCityNameFromUserDescription(token.getUserID());
                
                // 如果未能从用户平台信息中获取城市名称，使用地域信息接口
                if (StringUtils.isEmpty(cityName))
                {
                    // The fallback also covers a description ending in '$', which yields an empty
                    // name.
                    String projectId = token.getProjectId();
                    cityName = getCityNameByProjectId(projectId);
                }
            }
        }
        catch (ServiceException e)
        {
            // An exception from the user lookup skips the region fallback; the catch blocks only
            // log, and cityName keeps whatever was set before the throw.
            LOGGER.error("get user projectId failed!");
        }
        catch (IOException e)
        {
            LOGGER.error("analyze region info to json failed.");
        }
        catch (AuthServiceException e)
        {
            LOGGER.error("AuthServiceException .");
        }
        
        LOGGER.info("cityName: {}", cityName);
        return cityName;
    }
    
    /**
     * 从消息头中获取城市名称并将其放入ThreadLocal中
     * 
     * @param request
     *            用户请求
     */
    public void setCityNameThreadLocal(HttpServletRequest request)
    {
        String cityName = getUserCityName(request);
        // Stores null as well when no city was found, replacing any earlier value on this thread.
        CITY_NAME_THREAD_LOCAL.set(cityName);
    }
    
    /**
     * 获取城市名称
     * 
     * @return cityName
     */
    public String getCityNameThreadLocal()
    {
        // Returns the value last set on this thread, or null if setCityNameThreadLocal never ran
        // on it.
        return CITY_NAME_THREAD_LOCAL.get();
    }
    
    /**
     * 从消息头中获取地域id
     * 
     * @param request
     *            用户请求
     */
    public void setRegionIDThreadLocal(HttpServletRequest request)
    {
        try
        {
            // Clearing first keeps a pooled thread from reusing a region id left by an earlier
            // request, and the slot stays cleared when token parsing throws.
            REGION_ID_THREAD_LOCAL.remove();
            OMToken token = COMMON_TOKEN_MANAGER.parserOMToken(request);
            if (null != token)
            {
                // 从消息头中获取地域id
                String projectId = token.getProjectId();
                // Only set when a token is present; otherwise this thread holds no value.
                REGION_ID_THREAD_LOCAL.set(projectId);
            }
        }
        catch (AuthServiceException e)
        {
            LOGGER.error("AuthServiceException !");
        }
    }
    
    /**
     * 根据地域ID获取城市名称
     * 
     * @return cityName
     */
    public String getCityNameByRegionID()
    {
        String cityName = null;
        
        try
        {
            // A null value here, when no token was set, makes the lookup return null without a
            // remote call.
            String projectId = REGION_ID_THREAD_LOCAL.get();
            cityName = getCityNameByProjectId(projectId);
        }
        catch (ServiceException e)
        {
            LOGGER.error("get user projectId failed.");
        }
        catch (IOException e)
        {
            LOGGER.error("analyze region info to json failed.");
        }
        
        return cityName;
        
    }
    
    /**
     * 根据地域id从地域信息接口中获取城市信息
     * 
     * @param projectId
     *            地域id
     * @return 城市名称
     * @throws ServiceException
     *             远程服务异常
     * @throws IOException
     *             Json解析异常
     */
    private String getCityNameByProjectId(String projectId)
        throws ServiceException, IOException
    {
        String cityName = null;
        // The id "global" is never looked up and yields null, as does an empty id.
        if (!StringUtils.isEmpty(projectId) && !GLOBAL_REGION_ID.equals(projectId))
        {
            // Example: projectId "r1" requests /rest/plat/uam/v1/regions/r1 with region-id=r1 as a
            // parameter.
            String url = GER_REGION_URL_HEADER + projectId;
            Map<String, String> parameterMap = new HashMap<>();
            parameterMap.put("region-id", projectId);
            
            String responseContent = restfulGetRequest(url, parameterMap);
            
            // An empty response body leaves cityName null.
            if (!StringUtils.isEmpty(responseContent))
            { // 解析城市信息
                ObjectMapper objectMapper = new ObjectMapper();
                JsonNode regionInfo = objectMapper.readTree(responseContent);
                
                JsonNode regionNameNode = regionInfo.get("name");
                // Reads the top-level "name" field; textValue gives null when that field is not a
                // JSON string.
                cityName = regionNameNode.textValue();
            }
        }
        
        return cityName;
    }
    
    /**
     * 从用户信息中解析城市名称
     * 
     * @param userId
     *            用户id
     * @return 城市名称
     * @throws ServiceException
     *             获取用户信息远程服务异常
     * @throws IOException
     *             解析json信息异常
     */
    private String getCityNameFromUserDescription(String userId)
        throws ServiceException, IOException
    {
        String cityName = null;
        // 从用户信息中返回描述信息，例如：UTC-777/789$cc/cc
        
        if (!StringUtils.isEmpty(userId))
        {
            // The user id is appended to the users endpoint, and no parameters are sent.
            String url = GET_USER_INFO_URL_HEADER + userId;
            Map<String, String> parameterMap = new HashMap<>();
            
            String responseContent = restfulGetRequest(url, parameterMap);
            
            // 解析城市信息
            ObjectMapper objectMapper = new ObjectMapper();
            // An empty body, a missing "description" field or a non-string description each lead
            // to null.
            JsonNode userInfo = StringUtils.isEmpty(responseContent) ? null : objectMapper.readTree(responseContent);
            JsonNode descriptionNode = null == userInfo ? null : userInfo.get("description");
            
            String description = null == descriptionNode ? null : descriptionNode.textValue();
            if (description != null && description.lastIndexOf(DOLLAR) >= 0
                && description.lastIndexOf(DOLLAR) < description.length())
            {
                // For "UTC-777/789$cc/cc" the last '$' is at index 11, so the result is "cc/cc"; a
                // description without '$' gives null.
                cityName = description.substring(description.lastIndexOf(DOLLAR) + 1);
            }
        }
        return cityName;
    }
    
    /**
     * 获取城市名称的远程调用方法
     * 
     * @param url
     *            请求路径
     * @param parameterMap
     *            请求参数
     * @return 远程获取的请求信息
     * @throws ServiceException
     *             远程调用异常
     */
    private String restfulGetRequest(String url, Map<String, String> parameterMap)
        throws ServiceException
    {
        RestfulParametes restfulParametes = new RestfulParametes();
        
        // A null map sends the request with no parameters.
        if (parameterMap != null)
        {
            for (Map.Entry<String, String> entry : parameterMap.entrySet())
            {
                restfulParametes.put(entry.getKey(), entry.getValue());
            }
        }
        
        // Sends a GET through the backend REST proxy and returns the raw body, which the callers
        // parse.
        RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(url,
            restfulParametes);
        return rsp.getResponseContent();
    }
    
}
