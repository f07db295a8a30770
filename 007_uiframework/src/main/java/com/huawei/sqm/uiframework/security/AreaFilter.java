package com.huawei.sqm.uiframework.security;

import com.huawei.bsp.roa.common.HttpContext;
import com.utraffic.cbb.common.util.HttpContextUtil;

import java.util.HashMap;
import java.util.Map;

public final class AreaFilter {

    private AreaFilter() {
    }

    /**
     * 根据上下文判断是否是管理员（用户名非空即视为管理员）
     * @param context 上下文
     * @return 是否是管理员
     */
    public static boolean isAdmin(HttpContext context) {
        return !HttpContextUtil.getUserName(context).isEmpty();
    }

    /**
     * 得到区域
     *
     * @param context 上下文
     * @return 区域信息，取用户名中第一个下划线之后的部分，没有时为null
     */
    public static String getAreaInfo(HttpContext context) {
        String userID = HttpContextUtil.getUserName(context);
        int index = userID.indexOf('_');
        if (index > 0) {
            return userID.substring(index + 1);
        }
        return null;
    }

    /**
     * 得到满足条件的属性值，当前返回空map<br>
     *
     * @param area 区域
     * @param resType 资源类型，当前不使用
     * @return id map[id=value]
     */
    public static Map<String, String> getIdMap(String area, String resType) {
        return new HashMap<>();
    }
}
