/*
 * Static helpers for template import and export. They fetch one page of rows from a REST service,
 * fetch two kinds of inventory rows through CommonInvUtils with fixed attribute lists, convert row
 * maps into NeAndIFVO objects, and rebuild a two-level list of validation items from a map of
 * names. The two fillUIErrors overloads record a field error in UIErrors, then resolve that error
 * into a localized message for the web client. The class holds no state apart from its logger.
 */
package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.common.Page;
import com.huawei.sqm.uiframework.MsgToWebClientUtil;
import com.huawei.sqm.uiframework.entity.UIErrorParams;
import com.huawei.sqm.uiframework.validate.UIErrors;
import com.huawei.sqm.uiframework.validate.ValidationDataItem;
import com.huawei.sqm.util.CommonInvUtils;
import com.sqm.cbb.common.api.RestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public final class TemplateImportAndExportUtils {

    public static final Logger LOGGER = LoggerFactory.getLogger(TemplateImportAndExportUtils.class);

    private static final String GETEXTERNALPROBEURL = "/rest/svc/sqm_probemgr/v1/probemgr/onlineProbeAndifs";

    private static final String PARAM_PAGE = "page";

    private static final String PROMPT_EXCEPTION_QUERYPROBE = "queryOnlineProbeAndInterface error";

    /**
     * Comma-separated attribute names passed as the second argument of getGPInv for "IPInterface"
     * rows; ATTRIBUTE_NEINF plays the same role for "NEInterface" rows.
     */
    private static final String ATTRIBUTE_IPINF =
            "osVersion,showName,"
                    + "vrf,devName,devID,productType,dsrcResID,ipAddress,"
                    + "devIP,productVersion,uuid,ifIndex";

    private static final String ATTRIBUTE_NEINF = "uuid,showName,devName,dsrcResID,devID";

    private TemplateImportAndExportUtils()
    {
    }

    /**
     * 分页查询所有在线探针和探针ACL口，结果为List<Map<String, Object>>
     *
     * @param page
     *            page
     * @return List<Map<String, Object>>
     */
    public static List<Map<String, Object>> queryOnlineProbeAndInterface(Page page) {
        // The Page object becomes the single request parameter under the key "page", so the
        // caller's paging settings decide which rows come back.
        Map<String, Object> map = new HashMap<>();
        map.put(PARAM_PAGE, page);

        Page result;
        try {
            // A ServiceException is logged and turned into a null return, as is a null response,
            // so callers must handle null as well as an empty list.
            result = RestSender.get(GETEXTERNALPROBEURL, map, Page.class);
        } catch (ServiceException e) {
            LOGGER.error(PROMPT_EXCEPTION_QUERYPROBE, e);
            return null;
        }

        if (result == null) {
            return null;
        }

        // Raw-type cast: the elements of the current page view list are not checked to be maps, so
        // a mismatch only surfaces when a caller reads an element.
        return (List) result.getCurPageViewList();
    }

    public static List<Map<String, Object>> queryNeAndIpInterface(Map<String, Object> qryParas) {
        // The query parameters are passed through unchanged.
        return CommonInvUtils.getGPInv("IPInterface", ATTRIBUTE_IPINF, qryParas);
    }

    public static List<Map<String, Object>> queryNeAndNeInterface() {
        // Passes null query parameters to getGPInv.
        return CommonInvUtils.getGPInv("NEInterface", ATTRIBUTE_NEINF, null);
    }

    public static List<NeAndIFVO> convertMap2NeAndIFVO(List<Map<String, Object>> resultMap) {
        // Null or empty input yields null rather than an empty list.
        if (CollectionUtils.isEmpty(resultMap)) {
            return null;
        }

        List<NeAndIFVO> resultList = new ArrayList<>(10);
        for (Map<String, Object> map : resultMap) {
            // Null or empty rows are skipped, so three input maps with one empty give a
            // two-element result.
            if (CollectionUtils.isEmpty(map)) {
                continue;
            }

            NeAndIFVO vo = new NeAndIFVO();
            // The object returned by fillVOWithMap replaces vo, so the list holds whatever that
            // method returns.
            vo = vo.fillVOWithMap(map);
            resultList.add(vo);

        }
        return resultList;
    }

    public static void initValidationDate(List<ValidationDataItem> validationDataList,
                                          Map<String, List<String>> contentList) {
        // 清空原始数据
        validationDataList.clear();

        //循环塞入数据
        for (Map.Entry<String, List<String>> content : contentList.entrySet()) {
            // Each key becomes one top-level item whose name, message key and value are all the
            // key. Entry order follows the iteration order of the map passed in.
            ValidationDataItem dataItem = new ValidationDataItem();
            // 处理第一级
            dataItem.setItemName(content.getKey());
            dataItem.setMsgKey(content.getKey());
            dataItem.setItemValue(content.getKey());
            validationDataList.add(dataItem);

            // 处理第二级
            List<String> dataItemList = content.getValue();
            // The key's name list becomes sub-items of the item just added.
            processInterfaceData(dataItemList, dataItem);
        }
    }

    private static void processInterfaceData(List<String> nameList, ValidationDataItem dataItem) {
        // A null or empty name list returns before the clear, so the item's sub-list keeps
        // whatever it already held.
        if (CollectionUtils.isEmpty(nameList)) {
            return;
        }

        List<ValidationDataItem> subDataItemList = dataItem.getSubItemList();
        // The list from getSubItemList is changed in place, so it must be non-null and modifiable.
        subDataItemList.clear();
        for (String inter : nameList) {
            ValidationDataItem subDataItem = new ValidationDataItem();
            subDataItem.setItemName(inter);
            subDataItem.setMsgKey(inter);
            subDataItem.setItemValue(inter);
            subDataItemList.add(subDataItem);
        }
    }

    public static void fillUIErrors(UIErrorParams uiErrorParams, UIErrors uiErrors) {

        uiErrors.rejectValue(uiErrorParams.getField(), uiErrorParams.getErrorCode());
        // rejectValue has just appended an error, so index len - 1 picks it. For example, with two
        // earlier errors the list grows to three and get(2) is the new one.
        int len = uiErrors.getFieldErrors().size();
        String errorMsg = MsgToWebClientUtil.resolveMsgInfo(uiErrors.getFieldErrors().get(len - 1).getErrorCode(),
                uiErrorParams.getLocale(), uiErrors.getFieldErrors().get(len - 1).getErrorArgs());
        // The field's resource message labels the column in the prompt, followed by the row number
        // and the resolved error text.
        MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.templateFillWrong",
                uiErrorParams.getLocale(), ResourceUtil.getMessage(uiErrorParams.getField()), uiErrorParams.getRowNum(), errorMsg);
    }

    public static void fillUIErrors(UIErrorParams uiErrorParams, UIErrors uiErrors,
                                    Object... errorArgs) {

        uiErrors.rejectValue(uiErrorParams.getField(), uiErrorParams.getErrorCode(), errorArgs);
        int len = uiErrors.getFieldErrors().size();
        String errorMsg = MsgToWebClientUtil.resolveMsgInfo(uiErrors.getFieldErrors().get(len - 1).getErrorCode(),
                uiErrorParams.getLocale(), uiErrors.getFieldErrors().get(len - 1).getErrorArgs());
        // Unlike the other overload, the column label comes from the template item key rather than
        // the field.
        MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.templateFillWrong",
                uiErrorParams.getLocale(), ResourceUtil.getMessage(uiErrorParams.getTemplateItem()),
                uiErrorParams.getRowNum(), errorMsg);
        //为日志输出添加错误信息
        LOGGER.error("import error, {}, rowNum = {}", ResourceUtil.getMessage(uiErrorParams.getErrorCode(),
                Locale.US), uiErrorParams.getRowNum());
    }



}
