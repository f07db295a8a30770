/*
 * Queries a REST relation service for the links of resources of the given type and returns the
 * destination UUIDs, optionally kept only for one service type. The three-argument overload
 * delegates to the four-argument one with no service type, so no row is filtered out. Request
 * parameters are added only when they carry a value. A failed call or a missing data map yields
 * null, not an empty list.
 */
package com.huawei.sqm.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sqm.cbb.common.api.RestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LinkInvUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(LinkInvUtils.class);

    private static final int INITHASHMAPSIZE = 10;

    private static final String SERVICE_TYPE = "servicetype";

    private LinkInvUtils() {
    }

    /**
     * 获取指定资源的通道UUIDList
     *
     * @param resType
     *            资源类型
     * @param dstType
     *            目标资源类型
     * @param srcUuids
     *            源资源uuidList
     */
    public static List<String> getGPLink(String resType, String dstType, List<String> srcUuids) {
        // A null service type makes the filter below keep every returned row.
        return getGPLink(resType, dstType, null, srcUuids);
    }

    /**
     * 获取指定资源的通道UUIDList
     *
     * @param resType
     *            资源类型
     * @param dstResType
     *            目标资源类型
     * @param serviceType
     *            服务类型
     * @param srcIDList
     *            源资源uuidList
     */
    public static List<String> getGPLink(String resType, String dstResType, String serviceType,
            List<String> srcIDList) {
        // restful接口
        String url = "/rest/perfinvolapanlyservice/v1/reldata/resspec/" + resType;
        // 请求参数，业务类型，查询条件
        Map<String, Object> param = new HashMap<>(INITHASHMAPSIZE);
        // A null or empty source list leaves srcIDList out of the request, so the query is not
        // narrowed by source.
        if (null != srcIDList && !srcIDList.isEmpty()) {
            param.put("srcIDList", srcIDList);
        }
        if (null != dstResType) {
            param.put("dstResType", dstResType);
        }
        // 请求响应对象
        Map<String, Map<String, String>> data = null;
        // A ServiceException is logged and swallowed, which leaves data null and makes the method
        // return null.
        try {
            CommonInvUtils.GPInvResponse response = (CommonInvUtils.GPInvResponse) RestSender.get(url, param,
                    CommonInvUtils.GPInvResponse.class);
            data = response.getData();
        } catch (ServiceException e) {
            LOGGER.error("getGPLink error", e);
        }
        if (data == null) {
            return null;
        }
        List<String> dstUuidList = new ArrayList<>(data.size());
        // Only the map's values are read and its keys are ignored; a row without dst_uuid adds
        // null to the list.
        for (Map<String, String> d : data.values()) {
            String dstUuid = d.get("dst_uuid");
            // A null or empty serviceType keeps every row; otherwise the match is exact and
            // case-sensitive, so with "A" a row tagged "A" is kept while "a" or a missing tag is
            // dropped.
            if (StringUtils.isEmpty(serviceType)) {
                dstUuidList.add(dstUuid);
            } else if (serviceType.equals(d.get(SERVICE_TYPE)))
                dstUuidList.add(dstUuid);
        }
        return dstUuidList;
    }
}
