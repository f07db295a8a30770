/*
 * Reads EMS entries from the sysconfig REST service and keeps one shared EmsConnectService for the
 * first entry. Each lookup method sends its own GET. On failure a lookup logs the ServiceException
 * and returns null instead of throwing, so callers must handle null. getEmsService combines a
 * fresh lookup with the static fields emsInfo and emsConnectService, and rebuilds the service only
 * when the EMS entry has changed.
 */
package com.huawei.sqm.platform.ems;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.sqm.util.SqmSSLUtil;
import com.utraffic.cbb.common.resthelper.RestfulProxy;
import com.utraffic.cbb.common.util.JsonUtil;
import com.utraffic.cbb.ems.adapter.connector.EmsConnectService;
import com.utraffic.cbb.ems.adapter.model.EmsInfo;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * EMS的信息接口
 */
public final class U2KInfoUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(U2KInfoUtil.class);

    /**
     * Last entry seen by getEmsService and the service built from it; only that synchronized
     * method reads or writes them.
     */
    private static EmsInfo emsInfo;
    private static EmsConnectService emsConnectService;

    private U2KInfoUtil()  {
    }

    /**
     * Null covers both a failed request and an empty or null list; otherwise the first entry is
     * returned, as EmsConnectorFactory does when no id is given.
     */
    public static EmsInfo getU2KServiceItem() {
        EmsInfo emsInformation = null;
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            RestfulResponse response = RestfulProxy.get("/rest/utraffic/svc-sysconfig/v1/ems/ipfpmsrv", restfulParametes);
            List<EmsInfo> emsDatas = JsonUtil.fromJson(response.getResponseContent(), "{0}<{1}>", new Class[] {List.class, EmsInfo.class});
            if (emsDatas != null && !emsDatas.isEmpty()) {
                emsInformation = emsDatas.get(0);
            }
        } catch (ServiceException e) {
            LOGGER.error(GET_SERVICE_ITEM_FROM_EMS_FAILED, e);
        }
        return emsInformation;
    }

    /**
     * Returns the first non-null entry whose id equals emsId, or null if none matches or the
     * request fails.
     */
    public static EmsInfo getU2KServiceItemByEMSID(int emsId) {
        EmsInfo emsInformation = null;
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            RestfulResponse response = RestfulProxy.get("/rest/utraffic/svc-sysconfig/v1/ems/ipfpmsrv", restfulParametes);
            List<EmsInfo> emsDatas = JsonUtil.fromJson(response.getResponseContent(), "{0}<{1}>", new Class[] {List.class, EmsInfo.class});
            if (emsDatas != null) {
                for (EmsInfo tepEmsInfo : emsDatas) {
                    if(null == tepEmsInfo){
                        continue;
                    }
                    if(tepEmsInfo.getEmsID() == emsId) {
                        emsInformation = tepEmsInfo;
                        break;
                    }
                }
            }
        } catch (ServiceException e) {
            LOGGER.error(GET_SERVICE_ITEM_FROM_EMS_FAILED, e);
        }

        return emsInformation;
    }

    /**
     * Synchronized so that concurrent callers neither build two services nor mix the cached entry
     * with another entry's service. Entries are compared by their JSON form, so a change to any
     * field, such as the IP list or port, drops the cached service; on the first call there is no
     * earlier entry and a service is built.
     */
    public static   synchronized EmsConnectService getEmsService() {
        EmsInfo curEmsInfo = getU2KServiceItem();
        if (null == curEmsInfo) {
            return null;
        }

        if (null != emsInfo) {
            String preEmsInfoJson = JsonUtil.toJson(emsInfo);
            String curEmsInfoJson = JsonUtil.toJson(curEmsInfo);
            if (!StringUtils.equals(preEmsInfoJson, curEmsInfoJson)) {
                emsConnectService = null;
                LOGGER.info("getEmsService emsInfo had changed!");
            }
        }

        // The new entry is stored even when the SSL socket factory is missing; then a null service
        // is returned if none is cached, and the next call tries to build it again.
        emsInfo = curEmsInfo;
        SSLConnectionSocketFactory sslConnectionSocketFactory =
                SqmSSLUtil.getSSLConnectionSocketFactory();
        if (null == emsConnectService && !Objects.isNull(sslConnectionSocketFactory)) {
            emsConnectService = new EmsConnectService(emsInfo, U2KInfoUtil.class, sslConnectionSocketFactory);
            emsConnectService.setPort(emsInfo.getPort());
        }

        return emsConnectService;
    }

    /**
     * Returns the whole ipfpmsrv list as deserialized, null entries included, or null when the
     * request fails.
     */
    public static List<EmsInfo> getAllU2KServiceItem() {
        List<EmsInfo> emsDatas = null;
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            RestfulResponse response = RestfulProxy.get("/rest/utraffic/svc-sysconfig/v1/ems/ipfpmsrv", restfulParametes);
            emsDatas = JsonUtil.fromJson(response.getResponseContent(), "{0}<{1}>", new Class[] {List.class, EmsInfo.class});
        } catch (ServiceException e) {
            LOGGER.error(GET_SERVICE_ITEM_FROM_EMS_FAILED, e);
        }
        return emsDatas;
    }

    /**
     * Same as getAllU2KServiceItem but reads the puersrv endpoint, deserialized into the same
     * EmsInfo type.
     */
    public static List<EmsInfo> getAllU2KBasicInfo() {
        List<EmsInfo> emsDatas = null;
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            RestfulResponse response = RestfulProxy.get("/rest/utraffic/svc-sysconfig/v1/ems/puersrv", restfulParametes);
            emsDatas = JsonUtil.fromJson(response.getResponseContent(), "{0}<{1}>", new Class[] {List.class, EmsInfo.class});
        } catch (ServiceException e) {
            LOGGER.error(GET_SERVICE_ITEM_FROM_EMS_FAILED, e);
        }
        return emsDatas;
    }

    /**
     * Log message shared by every lookup in this class that fails.
     */
    private static final String GET_SERVICE_ITEM_FROM_EMS_FAILED = "Get Service item from EMS FAILED";
}
