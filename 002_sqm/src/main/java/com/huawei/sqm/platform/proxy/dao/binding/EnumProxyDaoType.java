/*
 * Maps each remote query kind to a REST path template and fills its {name} placeholders from a map
 * of path values. MapperMethod picks the constant from the request config and calls getUrl or
 * getUrlTemplate to build the request URL.
 */
package com.huawei.sqm.platform.proxy.dao.binding;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.MapUtils;

/**
 * Dao远程调用类型
 *
 */
public enum EnumProxyDaoType {
    /**
     * 三日报表指标查询
     */
    HISTORY_DATAS_OLAP("/rest/utraffic/svc-history/v1/datas/olap"),
    /**
     * 15分钟报表指标查询
     */
    NEW_MODE_HISTORY_DATAS_OLAP("/rest/utraffic/svc-history/v2/datas/olap"),
            /**
     * 查询uTraffic日报表排序数据
     */
    HISTORY_DATAS_TOPN("/rest/utraffic/svc-history/v1/datas/topndata"),
    /**
     * 网管资源清单
     */
    INVENTORY_INVDATA("/rest/perfinvolapanlyservice/v1/invdata/solutiontype/{solutionTypeID}/resspec/{resSpecName}"),

    /**
     * iMaster NCE 网管资源
     */
    INVENTORY_RELDATA("/rest/perfinvolapanlyservice/v1/reldata/resspec/{resSpecName}");


    /**
     * 占位符正则表达式
     */
    private static final String URL_REGEX = "\\{([^\\}]+)\\}";

    /**
     * URL模板
     */
    private String urlTemplate =  "";

    /**
     * 获取URL
     *
     * @param params 参数
     * @return URL
     */
    public String getUrl(Map<String, String> params) {

        // Placeholders are found by scanning the template, not the growing result, so a
        // substituted value that itself contains braces is never scanned again. A null or empty
        // map returns the template unchanged.
        String url = this.urlTemplate;
        if (MapUtils.isNotEmpty(params)) {
            Pattern pattern = Pattern.compile(URL_REGEX);
            Matcher matcher = pattern.matcher(this.urlTemplate);
            while (matcher.find()) {
                String key = matcher.group(1);
                String value = params.get(key);
                // A placeholder whose key has no value in the map stays in place. For example,
                // INVENTORY_INVDATA with only {solutionTypeID=1} still ends in
                // resspec/{resSpecName}.
                if (null != value) {
                    url = url.replace("{" + key + "}", value);
                }
            }
        }

        return url;
    }

    /**
     * 构造带参数的URL
     *
     * @param urlTemplate URL模板
     */
    EnumProxyDaoType(String urlTemplate) {
        this.urlTemplate = urlTemplate;
    }

    /**
     * 获取URL模板
     *
     * @return urlTemplate
     */
    public String getUrlTemplate() {
        return urlTemplate;
    }
}
