/*
 * Wraps an EmsConnectService bound to one EmsInfo so that callers send GET and POST requests to an
 * EMS by URL suffix. Each request writes a start and an end line at WARN level, tagged with the
 * EMS id, IP list and port from toString. Each request also turns EmsCommException into
 * ServiceException. The typed post overloads call the string post and then parse its JSON body, so
 * all requests share one logging and error path. Instances come from EmsConnectorFactory, which
 * can reach the package-private constructor.
 */
package com.huawei.sqm.platform.ems;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sqm.cbb.common.service.ServiceAssert;
import com.sqm.cbb.common.util.ThrowExceptionUtils;
import com.utraffic.cbb.common.util.JsonUtil;
import com.utraffic.cbb.ems.adapter.connector.EmsConnectService;
import com.utraffic.cbb.ems.adapter.model.EmsInfo;
import com.utraffic.cbb.ems.adapter.util.EmsCommException;

import java.util.List;
import java.util.Objects;

import org.apache.hc.core5.http.NameValuePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ems请求基本类，封装EMS的请求发送等接口。对各业务来说，简化EMS具体连接、处理方式，并集中处理得到的请求结果
 */
public class EmsConnector {
    private static final Logger LOGGER = LoggerFactory.getLogger(
            EmsConnector.class);

    private final EmsConnectService emsConnectService;

    private final EmsInfo emsInfo;

    /**
     * Package-private so that EmsConnectorFactory, which sets up the service with SSL and port, is
     * the way to obtain one; a null argument fails the ServiceAssert check here rather than later
     * inside a request or toString.
     */
    EmsConnector(EmsConnectService emsConnectService,
                 EmsInfo emsInfo) throws ServiceException {
        ServiceAssert.notNull(emsConnectService,
                "emsConnectService is null.");
        ServiceAssert.notNull(emsInfo, "emsInfo is null.");
        this.emsConnectService = emsConnectService;
        this.emsInfo = emsInfo;
    }

    public <T> T get(String urlSuffix,
                     List<NameValuePair> queryParam,
                     Class<T> rspClazz)
            throws ServiceException {
        // success stays false unless the call returns, so the end log line in finally tells a
        // failed request from a good one; t stays null on failure and is then logged as an empty
        // string.
        boolean success = false;

        T t = null;
        try {
            LOGGER.warn("requestEms get start:{},{},{}", urlSuffix,
                    JsonUtil.toJson(queryParam), this);

            t = emsConnectService.get(urlSuffix, queryParam, rspClazz);
            success = true;
            return t;
        } catch (EmsCommException e) {
            LOGGER.error("requestEms get ex.", e);
            throw new ServiceException("requestEms get ex.");
        } finally {
            LOGGER.warn("requestEms get end:{},{},{},{}", success, urlSuffix,
                    Objects.isNull(t) ? "" : JsonUtil.toJson(t), this);
        }
    }

    public String post(String urlSuffix, Object reqObj)
            throws ServiceException {
        boolean success = false;
        // rsp starts as an empty string, so that is what the end log line shows when the remote
        // call throws.
        String rsp = "";
        try {
            LOGGER.warn("requestEms post start:{},{},{}", urlSuffix, this,
                    JsonUtil.toJson(reqObj));

            rsp = emsConnectService.post(urlSuffix, reqObj);
            // A null body is reported through ThrowExceptionUtils with the URL suffix in the
            // message, so success stays false and the failure names the request.
            if (rsp == null) {
                ThrowExceptionUtils.throwServiceException("request " +
                        "[" + urlSuffix + "], rsp is null");
            }

            success = true;
            return rsp;
        } catch (EmsCommException e) {
            LOGGER.error("requestEms post ex.", e);
            throw new ServiceException("requestEms post ex.");
        } finally {
            LOGGER.warn("requestEms post end:{},{},{},{}", success, urlSuffix,
                    this, rsp);
        }
    }

    /**
     * Goes through the string post, so it gets the same logging and exception mapping, then
     * deserializes with a TypeReference, which can express generic targets such as a List of some
     * type that a Class cannot.
     */
    public <T> T post(String urlSuffix, Object reqObj, TypeReference<T> type)
            throws ServiceException {
        String rsp = post(urlSuffix, reqObj);
        if (Objects.isNull(rsp)) {
            throw new ServiceException("rsp null.");
        }
        return JsonUtil.fromJson(rsp, type);
    }

    /**
     * Same path as the TypeReference overload, for a plain response class.
     */
    public <T> T post(String urlSuffix, Object reqObj, Class<T> rspClazz)
            throws ServiceException {
        String rsp = post(urlSuffix, reqObj);
        if (Objects.isNull(rsp)) {
            throw new ServiceException("rsp null.");
        }
        return JsonUtil.fromJson(rsp, rspClazz);
    }

    /**
     * Appended to every request log line so each one shows the target as EmsInfo[id,ipList,port].
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("EmsInfo[").append(emsInfo.getEmsID())
                .append(',')
                .append(emsInfo.getEmsIPList())
                .append(',')
                .append(emsInfo.getPort())
                .append(']');
        return builder.toString();
    }

    EmsInfo getEmsInfo() {
        return emsInfo;
    }
}
