/*
 * Reads and writes inventory records through REST calls. updateGpInv keys each record by dsrcResID
 * or uuid via invList2Map and sends everything in one PUT. Reads build a map of filterMap,
 * propertyList and paging values for the resspec URL of a resource type. The paged getGPInv
 * returns one page. getGPInvWithException walks pages of 3000 ordered by uuid until a page comes
 * back empty, either once for all sources or once per source ID. Each reply's data map is
 * flattened by dropping empty values and adding the outer key as res_ins_id.
 */
package com.huawei.sqm.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sqm.cbb.common.api.RestSender;
import com.utraffic.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CommonInvUtils {
    public static final String DSRC_RES_ID = "dsrcResID";
    public static final String UUID = "uuid";
    /**
     * Initial capacity for the small maps and lists built here; only a sizing hint.
     */
    public static final int INIT_CAPACITY = 2;
    private static final Logger LOGGER = LoggerFactory.getLogger(CommonInvUtils.class);
    /**
     * Timeout handed to RestSender by getAllRecords and the private getGPInvWithException.
     */
    private static final int TIME_OUT = 300000;

    private CommonInvUtils() {
    }

    public static boolean updateGpInv(String restType, List<Map<String, Object>> invs) {
        // Data mode 1 keys each record by its dsrcResID value.
        return updateGpInv(1, restType, invs);
    }

    /**
     * 更新通用性inv
     * 如果库存没有则创建库存，有库存则更新库存
     *
     * @param dataMode  1：按res-ins-id修改。传入参数按照res-ins-id作为数据的key。2：按uuid修改。传入参数按照uuid作为数据的key
     * @param restType  资源类型
     * @param invs      库存
     * @return true 执行成功 false 执行失败
     */
    public static boolean updateGpInv(int dataMode, String restType, List<Map<String, Object>> invs) {
        Map<String, Map<String, Object>> temp = invList2Map(dataMode, invs);
        // No request is sent when the list is null or empty or no record had a key, and the call
        // counts as failed.
        if (temp.isEmpty()) {
            return false;
        }
        // keyMode is fixed at 1; only dataMode follows the caller. Example: restType X with
        // dataMode 2 gives ...update?resType=X&dataMode=2&keyMode=1.
        String url = String.format("/rest/perfinventorymgmtservice/v1/inventory/update?resType=%s&dataMode=%d&keyMode=%d", restType, dataMode, 1);

        LOGGER.info("url is {}", url);
        try {
            RestSender.putParamWithBody(url, temp);
        } catch (ServiceException e) {
            LOGGER.error("add gp inv error", e);
            return false;
        }
        return true;
    }

    /**
     * 查询所有inv
     * 接口未提供分页
     *
     * @param resType     资源类型
     * @param attrs       参数列表
     * @param queryParam  查询参数列表
     * @return List<Map < String, Object>>
     */
    public static List<Map<String, Object>> getGPInv(String resType, String attrs, Map<String, Object> queryParam) {
        // A null source list makes this read every source in one paged loop.
        return getGPInv(resType, attrs, queryParam, null);
    }

    /**
     * 分页查询
     *
     * @param resType       资源类型
     * @param attrs         需要查的字段集合, 用逗号隔开，如 "res_ins_id,res_type_id"
     * @param queryParam    查询条件
     * @param sizePerPage   每页显示的行数
     * @param pageNumber    页号
     * @return  返回分页查询结果，失败返回空的List
     */
    public static List<Map<String, Object>> getGPInv(String resType, String attrs, Map<String, Object> queryParam, int sizePerPage, int pageNumber) {
        Map<String, Object> param = new HashMap<>(INIT_CAPACITY);
        if (queryParam != null && !queryParam.isEmpty()) {
            param.put("filterMap", queryParam);
        }
        if (attrs != null && !attrs.isEmpty()) {
            // The comma list becomes an array: "res_ins_id,res_type_id" gives two entries, and any
            // spaces stay part of the names.
            param.put("propertyList", attrs.split(","));
        }
        // A zero or negative size or page number is not sent at all.
        if (sizePerPage > 0) {
            param.put("sizePerPage", sizePerPage);
        }
        if (pageNumber > 0) {
            param.put("pageNumber", pageNumber);
        }
        String url = "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/-1/resspec/" + resType;
        // Goes to the single-request reader, which returns an empty list on a ServiceException
        // instead of throwing.
        return getGPInv(url, param);
    }

    /**
     * 不分页查询，通过参数控制每次查调的库存条数，通过循环实现所有库存查询
     *
     * @param resType     资源类型
     * @param attrs       需要查的字段集合, 用逗号隔开，如 "res_ins_id,res_type_id"
     * @param queryParam  查询条件
     * @param dsrcIDList  查询的数据源ID，可传入多个，为空表示全查
     * @return List<Map < String, Object>>
     */
    public static List<Map<String, Object>> getGPInv(String resType, String attrs, Map<String, Object> queryParam,
                                                     List<String> dsrcIDList) {
        // Pre-set to an empty list, so a ServiceException still returns a non-null result.
        List<Map<String, Object>> result = new ArrayList<>(INIT_CAPACITY);
        try {
            result = getGPInvWithException(resType, attrs, queryParam, dsrcIDList);
        } catch (ServiceException e) {
            LOGGER.error("query gp error", e);
        }
        return result;
    }

    private static List<Map<String, Object>> getGPInv(String url, Map<String, Object> param) {
        GPInvResponse response;
        // Same 300000 value as TIME_OUT, held locally for this one request.
        int timeOut = 300000;
        try {
            response = RestSender.getInv(url, param, GPInvResponse.class, timeOut);
        } catch (ServiceException e) {
            LOGGER.error("getGPInv error:ServiceException");
            return new ArrayList<>(0);
        }

        Map<String, Map<String, String>> data = response.getData();
        // A null or empty data map gives an empty list.
        if (MapUtils.isEmpty(data)) {
            return new ArrayList<>(0);
        }
        List<Map<String, Object>> result = new ArrayList<>(data.size());
        Map<String, Object> t;

        for (Map.Entry<String, Map<String, String>> entry : data.entrySet()) {
            Map<String, String> d = entry.getValue();
            t = new HashMap<>(d.size());
            for (Map.Entry<String, String> e : d.entrySet()) {
                if (!StringUtils.isEmpty(e.getValue())) {
                    t.put(e.getKey(), e.getValue());
                }
            }
            if (!t.isEmpty()) {
                // The outer key is written after the copy, so it overwrites any res_ins_id field
                // among the values.
                t.put("res_ins_id", entry.getKey());
                result.add(t);
            }
        }

        return result;
    }

    /**
     * 不分页查询，通过参数控制每次查调的库存条数，通过循环实现所有库存查询
     *
     * @param resType     资源类型
     * @param attrs       需要查的字段集合, 用逗号隔开，如 "res_ins_id,res_type_id"
     * @param queryParam  查询条件
     * @param dsrcIDList  查询的数据源ID，可传入多个，为空表示全查
     * @return 返回不分页查询结果
     * @throws ServiceException ServiceException
     */
    public static List<Map<String, Object>> getGPInvWithException(String resType, String attrs, Map<String, Object> queryParam, List<String> dsrcIDList) throws ServiceException {
        String url = "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/-1/resspec/" + resType;
        Map<String, Object> param = new HashMap<>(10);
        if (queryParam != null && !queryParam.isEmpty()) {
            param.put("filterMap", queryParam);
        }
        if (attrs != null && !attrs.isEmpty()) {
            param.put("propertyList", attrs.split(","));
        }
        // With no source IDs all records are read in one loop. Otherwise each source is read on
        // its own and the results are joined in list order. Example: ["a","b"] runs two paged
        // loops, first with dsrcIDList [a], then with [b].
        if (CollectionUtils.isEmpty(dsrcIDList)) {
            return getAllRecords(url, param);
        } else {
            List<Map<String, Object>> result = new ArrayList<>(INIT_CAPACITY);
            for (String dsrc : dsrcIDList) {
                // The same param map is reused, so each pass replaces dsrcIDList, and the paging
                // keys left by getAllRecords are reset on the next call.
                param.put("dsrcIDList", Arrays.asList(dsrc));
                List<Map<String, Object>> temp = getAllRecords(url, param);
                result.addAll(temp);
            }
            return result;
        }
    }

    private static List<Map<String, Object>> getAllRecords(String url, Map<String, Object> param) throws ServiceException {
        List<Map<String, Object>> result = new ArrayList<>();
        // These paging entries are written into the caller's map, asking for 3000 rows per page
        // ordered by uuid ascending.
        param.put("sizePerPage", 3000);
        param.put("orderByProps", new String[]{"uuid"});
        param.put("order", "ASC");
        int pageNum = 1;
        while (true) {
            // Page numbers start at 1 and are sent as strings here, unlike the integer sent by the
            // paged getGPInv.
            param.put("pageNumber", String.valueOf(pageNum));
            GPInvResponse response = RestSender.get(url, param, GPInvResponse.class, TIME_OUT);
            LOGGER.info("response is {}", JsonUtil.toJson(response));
            // The loop ends only when a page has no data. Example: 7000 records take pages of
            // 3000, 3000 and 1000, then a fourth request comes back empty.
            if (MapUtils.isEmpty(response.getData())) {
                return result;
            }
            result.addAll(toRecords(response.getData()));
            pageNum++;
        }
    }

    /**
     * Single request that lets a ServiceException propagate; only null data, not an empty map, is
     * treated as no records.
     */
    private static List<Map<String, Object>> getGPInvWithException(String url, Map<String, Object> param)
        throws ServiceException {
        GPInvResponse response = RestSender.get(url, param, GPInvResponse.class, TIME_OUT);
        LOGGER.info("response is {}", JsonUtil.toJson(response));
        Map<String, Map<String, String>> data = response.getData();
        if (data == null) {
            return new ArrayList<>(0);
        }
        return toRecords(data);
    }

    private static List<Map<String, Object>> toRecords(Map<String, Map<String, String>> data) {
        List<Map<String, Object>> result = new ArrayList<>(data.size());
        Map<String, Object> t;

        for (Map.Entry<String, Map<String, String>> entry : data.entrySet()) {
            Map<String, String> d = entry.getValue();
            t = new HashMap<>(d.size());
            for (Map.Entry<String, String> e : d.entrySet()) {
                // Null or empty values are dropped, and a record whose values are all empty is
                // left out.
                if (!StringUtils.isEmpty(e.getValue())) {
                    t.put(e.getKey(), e.getValue());
                }
            }
            if (!t.isEmpty()) {
                t.put("res_ins_id", entry.getKey());
                result.add(t);
            }
        }

        return result;
    }

    @Data
    static class GPInvResponse {
        private int errorCode;
        private String errorMessage;
        private int currentBatchCount;
        private int totalRecords;
        private Map<String, Map<String, String>> data;
    }

    /**
     * Mode 1 keys records by dsrcResID and any other mode by uuid. Records without a key are
     * logged and skipped, and a later record with the same key replaces an earlier one.
     */
    static Map<String, Map<String, Object>> invList2Map(int dataMode, List<Map<String, Object>> invs) {
        if (null == invs || invs.isEmpty()) {
            return new HashMap<>(0);
        }

        Map<String, Map<String, Object>> temp = new HashMap<>(invs.size());
        for (Map<String, Object> inv : invs) {
            //按res-ins-id修改。传入参数按照res-ins-id作为数据的key
            Object key = dataMode == 1 ? inv.get(DSRC_RES_ID) : inv.get(UUID);
            if (key == null) {
                LOGGER.error("key is null,inv is {} ", JsonUtil.toJson(inv));
                continue;
            }
            temp.put(key.toString(), inv);
        }
        return temp;
    }

}
