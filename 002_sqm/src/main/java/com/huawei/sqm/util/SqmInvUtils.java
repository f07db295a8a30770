package com.huawei.sqm.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sqm.cbb.common.api.RestSender;
import com.sqm.cbb.common.util.ThrowExceptionUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrappers over the inventory REST service. Every call uses "SQM" as both the data source and the
 * solution type.
 */
public final class SqmInvUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(SqmInvUtils.class);

    private static final String SQM_STR = "SQM";

    private SqmInvUtils() {
    }

    /**
     * 从inventory获取数据，返回结果中只有解析了些restResult.getBody()
     *
     * @param resType 动态属性的名字
     * @param attrs -
     * @param queryParam -
     * @return List
     */
    public static List<Map<String, Object>> getGPInvForSQM(String resType, String attrs,
        Map<String, Object> queryParam) {
        return CommonInvUtils.getGPInv(resType, attrs, queryParam, Arrays.asList(SQM_STR));
    }

    /**
     * 从inventory获取数据，返回结果中只有解析了些restResult.getBody() 将接口异常抛出
     *
     * @param resType 动态属性的名字
     * @param attrs -
     * @param queryParam -
     * @return List
     * @throws ServiceException 服务异常
     */
    public static List<Map<String, Object>> getGPInvForSQMWithException(String resType, String attrs,
        Map<String, Object> queryParam) throws ServiceException {
        return CommonInvUtils.getGPInvWithException(resType, attrs, queryParam, Arrays.asList(SQM_STR));
    }

    /**
     * 根据DSRCRESID获取数据库主键
     *
     * @param dsrcResID -
     * @param resType 动态属性的名字
     * @return String
     * @throws ServiceException 服务异常
     */
    public static String getUUIDbyDsrcResIDFromGp(String dsrcResID, String resType) throws ServiceException {
        Map<String, Object> param = new HashMap<>();
        param.put("dsrcResID", dsrcResID);
        List<Map<String, Object>> data =
            CommonInvUtils.getGPInv(resType, "dsrcResID,uuid", param, Arrays.asList(SQM_STR));
        // An empty result is reported through ThrowExceptionUtils before any row is examined.
        if (data.isEmpty()) {
            ThrowExceptionUtils.throwServiceException("get uuid isEmpty");
        }
        for (Map<String, Object> m : data) {
            // Only a row whose dsrcResID matches exactly and whose uuid is non-null is accepted,
            // and the first such row wins. A non-String value throws ClassCastException.
            if (StringUtils.equals(dsrcResID, (String) m.get("dsrcResID"))) {
                String uuid = (String) m.get("uuid");
                if (uuid != null) {
                    return uuid;
                }
            }
        }
        // Reached when rows came back but none matched with a uuid.
        throw new ServiceException("get uuid isEmpty");
    }

    /**
     * 调用inv的删除接口，将uuidlist对应的属性删除
     *
     * @param restType 资源类型
     * @param idList 主键ID
     * @return 删除结果
     */
    public static boolean deleteGpInvForSQM(String restType, List<String> idList) {
        // An empty list returns false without a request; a null list throws NullPointerException.
        if (idList.isEmpty()) {
            return false;
        }
        // Deletion always sends dataMode=1 and keyMode=1.
        String url = String.format("/rest/perfinventorymgmtservice/v1/inventory/delete?resType=%s&dsrc=%s&solutionType=%s&dataMode=%d&keyMode=%d",
            restType, SQM_STR, SQM_STR, 1, 1);
        LOGGER.info("url is {}", url);
        try {
            RestSender.postParamWithBody(url, idList);
            return true;
        } catch (ServiceException e) {
            LOGGER.error("add gp inv error", e);
            return false;
        }
    }

    /**
     * 调用inv的新增接口，将参数list对应的实体新增到数据库
     *
     * @param restType 资源类型，这是在造inventory的表的名字
     * @param invs 参数list
     * @return 新增结果
     */
    public static boolean addGpInvForSQM(String restType, List<Map<String, Object>> invs) {
        // Defaults dataMode to 1, which the doc above describes as property update.
        return addGpInvForSQM(1, restType, invs);
    }

    /**
     * 调用inv的新增接口，将参数list对应的实体新增或更新到数据库
     * 这里更新使用的是dataMode(有同样id(DsrcResId)的对应数据，有就更新，没有就新建)
     * @param dataMode 0-覆盖对应标识数据(全量数据操作) 1-属性更新(更新对应属性) 2-属性空值
     * @param restType 资源类型，这是在造inventory的表的名字
     * @param invs 参数list
     * @return 新增结果
     */
    public static boolean addGpInvForSQM(int dataMode, String restType, List<Map<String, Object>> invs) {
        // The map built from invs is keyed by dsrcResID to match keyMode=1; dataMode goes into the
        // URL.
        Map<String, Map<String, Object>> temp = CommonInvUtils.invList2Map(1, invs);
        // If nothing is left to send, false is returned and no request is made.
        if (temp.isEmpty()) {
            return false;
        }
        String url = String.format("/rest/perfinventorymgmtservice/v1/inventory/add?resType=%s&dsrc=%s&solutionType=%s&dataMode=%d&keyMode=%d",
            restType, SQM_STR, SQM_STR, dataMode, 1);
        LOGGER.info("url is {}", url);
        try {
            // Only ServiceException is caught; it is logged and reported as false.
            RestSender.postParamWithBody(url, temp);
            return true;
        } catch (ServiceException e) {
            LOGGER.error("add gp inv error", e);
            return false;
        }
    }

    /**
     * 调用inv的新增接口，将参数list对应的实体新增到数据库
     *
     * @param dataMode 更新方式 0-覆盖对应标识数据(全量数据操作) 1-属性更新(更新对应属性) 2-属性空值
     * @param invChgMode 标识使用哪个字段来区分不同数据，默认0-使用P1~P20字段  1-使用标识字段dsrcResID (只有这个模式dataMode才有效)
     * @param restType 资源类型，这是在造inventory的表的名字
     * @param invs 参数list
     * @return 新增结果
     */
    public static boolean addGpInvForSQM(int dataMode, int invChgMode, String restType,
        List<Map<String, Object>> invs) {
        // Here invChgMode, not dataMode, keys the map, while keyMode in the URL is still always 1.
        Map<String, Map<String, Object>> temp = CommonInvUtils.invList2Map(invChgMode, invs);
        if (temp.isEmpty()) {
            return false;
        }
        String url = String.format("/rest/perfinventorymgmtservice/v1/inventory/add?resType=%s&dsrc=%s&solutionType=%s&dataMode=%d&keyMode=%d",
            restType, SQM_STR, SQM_STR, dataMode, 1);
        LOGGER.info("url is {}", url);
        try {
            RestSender.postParamWithBody(url, temp);
            return true;
        } catch (ServiceException e) {
            LOGGER.error("add gp inv error", e);
            return false;
        }
    }
}
