/*
 * Looks up inventory data and EMS identifiers through REST calls. getGPInvFromU2000 passes every
 * EMS ID from getAllU2AServiceItem to CommonInvUtils.getGPInv. getU2000EmsIdByUUID queries an
 * inventory type for a uuid's dsrcID and hands it to getU2000EmsIdByDsrcID, which asks the dsrc
 * mapping service for the EMS. Lookups that fail or find nothing are logged and return null,
 * except the EMS list, which falls back to a default entry.
 */
package com.huawei.sqm.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.sqm.platform.inv.model.DsrcMapping;
import com.sqm.cbb.common.api.RestSender;
import com.utraffic.cbb.common.resthelper.RestfulProxy;
import com.utraffic.cbb.common.util.JsonUtil;
import com.utraffic.cbb.pubbean.ems.ServiceItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * U2K公共工具类
 *
 */
public final class U2kInvUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(U2kInvUtils.class);

    private U2kInvUtils() {
    }

    /**
     * 从U2000获得GP相关模型
     *
     * @param resType     模型表名
     * @param attrs       属性列表
     * @param queryParam  查询条件
     * @return 返回结果
     */
    public static List<Map<String, Object>> getGPInvFromU2000(String resType, String attrs,
                                                              Map<String, Object> queryParam) {
        return CommonInvUtils.getGPInv(resType, attrs,queryParam,getAllU2AServiceItem());
    }

    /**
     * 获取所有emsID集合
     * @return 返回结果
     */
    public static List<String> getAllU2AServiceItem() {
        List<String> dsrcIDList = new ArrayList<>();
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            RestfulResponse response = RestfulProxy
                    .get("/rest/utraffic/svc-sysconfig/v1/ems/ipfpmsrv", restfulParametes);
            List<ServiceItem> serviceItems = JsonUtil
                    .jsonToList(response.getResponseContent(), ServiceItem.class);
            if (!CollectionUtils.isEmpty(serviceItems)) {
                for (ServiceItem service : serviceItems) {
                    // Each emsID is turned into text with String.valueOf.
                    String emsID = String.valueOf(service.getEmsID());
                    dsrcIDList.add(emsID);
                }
            }
        } catch (ServiceException e) {
            LOGGER.error("Get Service item from EMS FAILED", e);
        }
        // An empty list, whether from a failed request or from no service items, is replaced by
        // the single ID "2", so callers always get at least one entry. Example: items with emsID 5
        // and 7 give ["5","7"]; no items give ["2"].
        if (dsrcIDList.isEmpty()) {
            dsrcIDList.add("2");
        }
        return dsrcIDList;
    }

    /**
     * 通过UUID获取EMS ID
     * @param invType 请求报文对象
     * @param uuid  uuid
     * @return 返回结果
     */
    public static String getU2000EmsIdByUUID(String invType, String uuid) {
        String dsrcId = null;
        if (StringUtils.isEmpty(invType) || StringUtils.isEmpty(uuid)) {
            LOGGER.warn("existed illegal value invType {}, uuid {}", invType, uuid);
            return dsrcId;
        }
        Map<String, Object> param = new HashMap<>();
        // The uuid condition is passed as a one-element list.
        param.put("uuid", Arrays.asList(uuid));

        List<Map<String, Object>> dsrcIds = CommonInvUtils.getGPInv(invType, "dsrcID",param);
        //无数据
        if (CollectionUtils.isEmpty(dsrcIds)) {
            LOGGER.warn("{}:uuid = {} not existed. ", invType, uuid);
            return dsrcId;
        }

        // Takes the first result whose dsrcID is non-null; null entries are logged with the full
        // result and skipped. Example: [{dsrcID:null},{dsrcID:12}] gives "12". If every entry
        // lacks it, dsrcId stays null and the next call returns null after its own warning.
        for (Map<String, Object> map : dsrcIds) {
            Object obj = map.get("dsrcID");
            if (null == obj) {
                LOGGER.error("invType:{}, uuid:{}, queryResult:{}", invType, uuid,
                        JsonUtil.toJson(dsrcIds));
                continue;
            }
            dsrcId = obj.toString();
            break;
        }

        return getU2000EmsIdByDsrcID(dsrcId);

    }

    /**
     * <p>非网元类模型，通过dsrc.id获取emsID</p>
     *
     * @param dsrcId 各类模型上携带的dsrc.id属性
     * @return emsID
     */
    public static String getU2000EmsIdByDsrcID(String dsrcId) {
        String emsId = null;
        if (StringUtils.isEmpty(dsrcId)) {
            LOGGER.warn("illegal value dsrcId {}", dsrcId);
            return emsId;
        }
        
        // The dsrc ID goes into the path of a POST with no body to the mapping service.
        String url = "/rest/perfinvolapanlyservice/v1/dsrc/id/" + dsrcId;
        try {
            DsrcMapping[] dsrcMappings = RestSender.post(url, null, DsrcMapping[].class);
            if (null == dsrcMappings || dsrcMappings.length == 0) {
                LOGGER.warn("can not find ems info by dsrcid :{}", dsrcId);
                return emsId;
            }
            // The first mapping with a non-empty dsrc wins. With no such mapping, or on a
            // ServiceException, null is returned.
            for (DsrcMapping mapping : dsrcMappings) {
                if (!StringUtils.isEmpty(mapping.getDsrc())) {
                    emsId = mapping.getDsrc();
                    break;
                }
            }
        } catch (ServiceException e) {
            LOGGER.error("query emsid error by dsrcId: {}.", dsrcId, e);
        }
        return emsId;
    }

}
