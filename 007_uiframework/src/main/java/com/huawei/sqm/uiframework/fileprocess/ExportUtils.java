/*
 * Helps export code read bean properties while blanking a -1 placeholder, and finds network
 * elements whose device names contain any symbol from
 * ExportConstants.XLSX_FUNCNAME_SPECIAL_SYMBOL. getNeWithSpecialCharacter checks the caller's
 * admin status and area, queries device and IP-interface rows, converts them to NeAndIFVO objects
 * and passes each to validateSpecialCharacter. The loop shares one result list and one map of
 * names already reported. The matches come back as a JSON array string, and null is returned when
 * nothing is found.
 */
package com.huawei.sqm.uiframework.fileprocess;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.sqm.uiframework.security.AreaFilter;
import com.huawei.sqm.util.SqmDataUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 导出工具类
 */
public final class ExportUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExportUtils.class);


    /**
     * Only static members; the private constructor prevents instances.
     */
    private ExportUtils() {
    }

    /**
     * <pre>获取对象某个字段的值</pre>
     * @param dataObj      对象
     * @param propertyName 字段名
     * @return 字段值
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws NoSuchMethodException
     * @see PropertyUtils#getProperty
     */
    public static Object getPropertyData(Object dataObj, String propertyName) throws IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        // 数据值
        Object dataValue = PropertyUtils.getProperty(dataObj, propertyName);
        // 字段类型
        Class<?> propType = PropertyUtils.getPropertyType(dataObj, propertyName);
        // The declared property type is passed along so checkValue formats the value through
        // SqmDataUtils for that type before testing it. Exceptions from PropertyUtils propagate to
        // the caller unchanged.
        return checkValue(dataValue, propType);
    }

    /**
     * 判断值，若值为-1，返回null
     *
     * @param dataValue 值
     * @param propType  字段类型
     * @return 实际值
     */
    public static Object checkValue(Object dataValue, Class<?> propType) {
        Object retValue = dataValue;
        // The test is made on the formatted string, so both renderings "-1" and "-1.0" map to
        // null. A value whose string form is anything else is returned as given.
        String value = SqmDataUtils.realDataToStr(propType, dataValue);
        // 数据值为-1，则数据显示为空
        if (StringUtils.equals(value, "-1") || StringUtils.equals(value, "-1.0")) {
            retValue = null;
        }
        return retValue;
    }

    /**
     * 获取包含特殊字符的网元
     *
     * @param context http上下文
     * @return json串 , 包含特殊字符的网元列表
     */
    public static String getNeWithSpecialCharacter(HttpContext context) {
        // Admins are not limited by area. A non-admin with no area info gets null before any query
        // runs.
        boolean isAdmin = AreaFilter.isAdmin(context);
        // 获取用户域信息
        String areaInfoNe = AreaFilter.getAreaInfo(context);
        if (!isAdmin && areaInfoNe == null) {
            return null;
        }
        Map<String, Object> paraMap = new HashMap<>();
        if (!isAdmin) {
            // 获取权限域网元
            paraMap.put("devID", AreaFilter.getIdMap(areaInfoNe, "NE").keySet());
        }
        // 获取网元IP信息，并将数据转换为VO
        List<NeAndIFVO> voList = TemplateImportAndExportUtils.convertMap2NeAndIFVO(
                TemplateImportAndExportUtils.queryNeAndIpInterface(paraMap));

        if (CollectionUtils.isEmpty(voList)) {
            return null;
        }
        // existsNe holds device names already reported, so a device that appears in several
        // IP-interface rows is listed once. neList keeps the order in which matches were found.
        Map<String, String> existsNe = new HashMap<>();
        List<String> neList = new ArrayList<>();
        for (NeAndIFVO neAndIFVO : voList) {
            validateSpecialCharacter(neList, existsNe, neAndIFVO);
        }
        if (!CollectionUtils.isEmpty(neList)) {
            // The names are serialised as a JSON array in the order found; for example, two
            // matches give ["ne1","ne2"].
            String[] neArr = new String[neList.size()];
            for (int i = 0; i < neArr.length; i++) {
                neArr[i] = neList.get(i);
            }
            ObjectMapper om = new ObjectMapper();
            try {
                String str = om.writeValueAsString(neArr);
                if (StringUtils.isEmpty(str)) {
                    return null;
                }
                return str;
            } catch (IOException e) {
                LOGGER.error("getNeWithSpecialCharacter error.");
                return null;
            }

        }
        return null;
    }

    /**
     * 验证文本特殊字符
     *
     * @param neList    网元列表
     * @param existsNe  是否含有特殊字符网元
     * @param neAndIFVO 网元vo
     */
    private static void validateSpecialCharacter(List<String> neList, Map<String, String> existsNe, NeAndIFVO neAndIFVO) {
        // Rows that are null or have no IP address are skipped, and nothing happens if the map is
        // null.
        if (!(Objects.isNull(neAndIFVO) || Objects.isNull(neAndIFVO.getIpAddress()) || Objects.isNull(existsNe))) {
            boolean flag = StringUtils.isNotEmpty(String.valueOf(neAndIFVO.getIpAddress())) && StringUtils.isNotEmpty(String.valueOf(neAndIFVO.getDevName())) && !existsNe.containsKey(neAndIFVO.getDevName());
            if (flag) {
                String devName = String.valueOf(neAndIFVO.getDevName());
                // The first symbol found records the name and returns at once. A name containing
                // several symbols is therefore added only once.
                for (String specialCh : ExportConstants.XLSX_FUNCNAME_SPECIAL_SYMBOL) {
                    if (devName.contains(specialCh)) {
                        existsNe.put(neAndIFVO.getDevName(), neAndIFVO.getDevName());
                        neList.add(neAndIFVO.getDevName());
                        return;
                    }

                }
            }
        }
    }
}
