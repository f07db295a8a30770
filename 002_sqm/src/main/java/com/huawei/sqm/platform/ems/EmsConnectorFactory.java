/*
 * Builds EmsConnector instances from the EMS list that the sysconfig REST service returns for the
 * ipfpmsrv endpoint. Each public call fetches that list again through queryEmsInfos, and no result
 * is cached between calls. getEmsConnector picks an entry by EMS id or takes the first one.
 * createEmsConnector then wraps that entry in an EmsConnectService that uses the SSL socket
 * factory from SqmSSLUtil and the entry's port. Lookup failures are raised as ServiceException
 * carrying the EMS_GET_INFO_FAIL code.
 */
package com.huawei.sqm.platform.ems;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.sqm.util.SqmSSLUtil;
import com.sqm.cbb.common.api.RestSender;
import com.sqm.cbb.common.util.ThrowExceptionUtils;
import com.utraffic.cbb.common.util.JsonUtil;
import com.utraffic.cbb.ems.adapter.connector.EmsConnectService;
import com.utraffic.cbb.ems.adapter.model.EmsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 工厂类，用来获取一个EmsConnector
 */
public final class EmsConnectorFactory {
    // 错误码定义
    public static final String EMS_GET_INFO_FAIL = "com.sqm.ems.getinfofail";

    private static final Logger LOGGER = LoggerFactory.getLogger(
            EmsConnectorFactory.class);

    private EmsConnectorFactory() {
    }

    public static EmsConnector getEmsConnector(Integer emsID)
            throws ServiceException {
        EmsInfo newEmsInfo = queryEmsInfo(emsID);
        return createEmsConnector(newEmsInfo);
    }

    /**
     * Without an id the first entry of the returned list is used, so the order of the sysconfig
     * response decides which EMS is targeted.
     */
    public static EmsConnector getEmsConnector() throws ServiceException {
        EmsInfo newEmsInfo = queryEmsInfo(null);
        return createEmsConnector(newEmsInfo);
    }

    /**
     * An empty or null response yields an empty list instead of an error, and null entries are
     * skipped, so a list of a null entry and an entry with id 5 gives [5].
     */
    public static List<Integer> getEmsIDs() throws ServiceException {
        List<EmsInfo> emsInfos = queryEmsInfos();
        if (CollectionUtils.isEmpty(emsInfos)) {
            return Collections.emptyList();
        }

        List<Integer> emsIDs = new ArrayList<>();
        for (EmsInfo emsInfo : emsInfos) {
            if (null == emsInfo) {
                continue;
            }

            emsIDs.add(emsInfo.getEmsID());
        }

        return emsIDs;
    }

    /**
     * The SSL socket factory is checked first because no connector is built without it; the port
     * is copied onto the service after construction from the same EmsInfo.
     */
    private static EmsConnector createEmsConnector(EmsInfo emsInfo) throws ServiceException {
        SSLConnectionSocketFactory sslConnectionSocketFactory
                = SqmSSLUtil.getSSLConnectionSocketFactory();
        if (Objects.isNull(sslConnectionSocketFactory)) {
            LOGGER.error("Init Certificate failed!");
            throw new ServiceException("Init Certificate failed!");
        }

        EmsConnectService emsConnectService = new EmsConnectService(emsInfo,
                U2KInfoUtil.class, sslConnectionSocketFactory);

        emsConnectService.setPort(emsInfo.getPort());

        return new EmsConnector(emsConnectService, emsInfo);
    }

    private static EmsInfo queryEmsInfo(Integer emsID) throws ServiceException {
        List<EmsInfo> emsInfos = queryEmsInfos();

        if (CollectionUtils.isEmpty(emsInfos)) {
            LOGGER.error("emsDatas is empty.");
            ThrowExceptionUtils.throwServiceException(EMS_GET_INFO_FAIL, "");
        }

        // Matching uses Integer.equals, and the loop returns at the first non-null entry with that
        // id, so when ids repeat the earlier entry wins; an id absent from the list is reported
        // with the id in the message.
        if (null != emsID) {
            for (EmsInfo tmpEmsInfo : emsInfos) {
                if (null == tmpEmsInfo) {
                    continue;
                }

                if (emsID.equals(tmpEmsInfo.getEmsID())) {
                    return tmpEmsInfo;
                }
            }

            LOGGER.error("can't find EmsInfo. emsID={}", emsID);
            ThrowExceptionUtils.throwServiceException(EMS_GET_INFO_FAIL,
                    "emsID=" + emsID);
        }

        // Reached for a null emsID: a null first entry is reported as a failure even if later
        // entries are valid.
        EmsInfo emsInfo = emsInfos.get(0);
        if (null == emsInfo) {
            LOGGER.error("emsInfo is null.");
            ThrowExceptionUtils.throwServiceException(EMS_GET_INFO_FAIL, "");
        }

        return emsInfo;
    }

    private static List<EmsInfo> queryEmsInfos() throws ServiceException {
        try {
            String response =
                    RestSender.get("/rest/utraffic/svc-sysconfig/v1/ems" +
                            "/ipfpmsrv", null);

            // The pattern and the class array together describe the target type List<EmsInfo> for
            // JsonUtil.
            return JsonUtil.fromJson(response, "{0}<{1}>",
                    new Class[]{List.class, EmsInfo.class});
        } catch (ServiceException e) {
            // A failed REST call is rethrown with the EMS_GET_INFO_FAIL code and the original
            // exception as cause, so callers see the same code as for an empty or unmatched list.
            LOGGER.error("getEmsInfo error.", e);
            throw new ServiceException(EMS_GET_INFO_FAIL, e);
        }
    }
}
