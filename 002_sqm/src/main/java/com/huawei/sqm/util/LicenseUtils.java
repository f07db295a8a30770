/*
 * Calls the platform license REST service. consume posts an increment for one resource ID and
 * reports whether the returned status allows use. The two query methods fetch resource and
 * function license data as raw maps. Each method logs a ServiceException and returns false or null
 * instead of throwing.
 */
package com.huawei.sqm.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sqm.cbb.common.api.RestSender;
import com.utraffic.cbb.common.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 授权相关方法
 *
 */
public final class LicenseUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(LicenseUtils.class);

    private LicenseUtils() {
    }

    /**
     * 调用接口消费license
     *
     * @param key 资源ID
     * @param num 消费数量
     * @return true表示消费成功,false表示消费失败
     */
    public static boolean consume(String key, double num) {
        Map<String, Object> param = new HashMap<>();
        param.put("increment", num);
        try {
            Map rest = RestSender.postParamWithBody("/rest/plat/license/v1/resources/" + key, param, Map.class);
            LOGGER.warn("{}", JsonUtil.toJson(rest));
            // Success needs a map-valued "additional" entry whose status is valid or
            // invalid_can_use, compared without regard to case; any other reply gives false.
            Object additional = rest.get("additional");
            if (!(additional instanceof Map)) {
                return false;
            }

            String status = (String) ((Map) additional).get("status");
            if (!"valid".equalsIgnoreCase(status) && !"invalid_can_use".equalsIgnoreCase(status)) {
                return false;
            }

            return true;
        } catch (ServiceException e) {
            LOGGER.error("license error :{}", e);
            return false;
        }
    }

    /**
     * 查询安全资源信息
     *
     * @return 安全资源信息
     */
    public static Map<?, ?> queryResourceLicense() {
        try {
            // Sends no query parameters, and a failed call yields null, which callers must check.
            return RestSender.get("/rest/plat/license/v1/resources", null, Map.class);
        } catch (ServiceException e) {
            LOGGER.error("queryResourceLicense error", e);
            return null;
        }
    }

    /**
     * 查询安全功能信息
     *
     * @return 安全功能信息
     */
    public static Map<?, ?> queryFunctionLicense() {
        try {
            return RestSender.get("/rest/plat/license/v1/functions", null, Map.class);
        } catch (ServiceException e) {
            LOGGER.error("queryFunctionLicense error", e);
            return null;
        }
    }
}
