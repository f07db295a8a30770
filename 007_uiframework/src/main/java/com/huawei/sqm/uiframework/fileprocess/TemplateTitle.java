/*
 * Describes one column of a spreadsheet template: its header, comment and unit message keys,
 * default value, styles, validation type and fixed value list. The getters that take a Locale turn
 * message keys into text and return empty text when a key is empty. getRealDataValue and
 * getDisplayDataValue convert between a stored item value and its localized message. They use the
 * ValidationData found by dataValidationTitle, and act only for DEFINENAME, or for LINKSELECT when
 * dataValidationItem is "defaultParameter". clone copies valueList so that a copied title can be
 * edited on its own.
 */
package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.uiframework.fileprocess.excelfile.EnumXlsValidateType;
import com.huawei.sqm.uiframework.fileprocess.xmlfile.template.TemplateConfigFactory;
import com.huawei.sqm.uiframework.validate.ValidationData;
import com.huawei.sqm.uiframework.validate.ValidationDataItem;
import com.huawei.sqm.util.SpringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 模板配置标题文件类
 */
@Data
public class TemplateTitle implements Cloneable {
    /**
     * 标题字段名
     */
    private String titleName;

    /**
     * 标题msgKey
     */
    private String titleMsgKey;

    /**
     * 标题批注msgKey
     */
    private String commentMsgKey;

    /**
     * 单位msgKey
     */
    private String unitMsgKey;

    /**
     * 是否必选项
     */
    private Boolean mustFill = false;

    /**
     * 默认值
     */
    private Object defaultValue;

    /**
     * 默认值，非数字
     */
    private String defaultValueStr;

    /**
     * 标题样式
     */
    private String titleStyleName;

    /**
     * 是否需要定义名称，定义名称默认为“itemName_itemTitle”格式
     */
    private Boolean isDefineName = false;

    /**
     * 校验类型
     */
    private EnumXlsValidateType validateType;

    private String beginValue;

    private String endValue;

    /**
     * 内容行样式
     */
    private String dataStyleName;

    /**
     * 内容行格式化
     */
    private String dataFormatStr;

    /**
     * 固定列表值
     */
    private List<String> valueList = new ArrayList<>();

    /**
     * 类型值配置xml中对应的节点名称
     */
    private String dataValidationItem;

    /**
     * 类型值配置xml中对应的节点中的子节点名称
     */
    private String dataValidationTitle;

    private String columnType;

    /**
     * An empty or null key gives empty text without any lookup; unlike the comment and unit
     * getters, this one resolves through SpringUtils rather than ResourceUtil.
     */
    public String getTitleMsgValue(Locale locale) {
        return StringUtils.isEmpty(titleMsgKey) ? "" : SpringUtils.resolveMessage(titleMsgKey, locale);
    }

    public String getCommentMsgValue(Locale locale) {
        return StringUtils.isEmpty(commentMsgKey) ? "" : ResourceUtil.getMessage(commentMsgKey, locale);
    }

    public String getUnitMsgValue(Locale locale) {
        return StringUtils.isEmpty(unitMsgKey) ? "" : ResourceUtil.getMessage(unitMsgKey, locale);
    }

    /**
     * Replaces the getter Lombok would generate, so a field set to null through the setter still
     * reads as false.
     */
    public Boolean getMustFill() {
        return mustFill == null ? Boolean.FALSE : mustFill;
    }

    public String getDefaultValueStr() {
        // This getter writes the derived value back into the field, so later calls see it. "null"
        // is matched ignoring case. A null defaultValue becomes the empty text.
        if (StringUtils.isEmpty(defaultValueStr) || StringUtils.equalsIgnoreCase(defaultValueStr, "null")) {
            defaultValueStr = Objects.toString(defaultValue, "");
        }

        // When both the text and defaultValue are empty, the result is empty text; otherwise the
        // text goes through SpringUtils.resolveMessage, e.g. a defaultValue of 5 gives the text
        // "5", which is then resolved.
        return StringUtils.isEmpty(defaultValueStr) ? "" : SpringUtils.resolveMessage(defaultValueStr);
    }

    /**
     * As with getMustFill, a null set through the setter reads as false.
     */
    public Boolean getIsDefineName() {
        return isDefineName == null ? Boolean.FALSE : isDefineName;
    }

    /**
     * True only when a validation type is set and equals the requested one; a null validateType
     * never matches.
     */
    public boolean needCreateDataValidation(EnumXlsValidateType typeName) {
        if (validateType == null) {
            return false;
        }
        return validateType.equals(typeName);
    }

    /**
     * 方法名称：getValueAry<br>
     * 方法描述：返回数据表格值列表<br>
     *
     * @return 数据表格值列表
     */
    public String[] getValueAry() {
        // A null or empty valueList yields a zero-length array, so callers never receive null.
        return CollectionUtils.isEmpty(valueList) ? new String[0] : valueList.toArray(new String[0]);
    }

    public String getDefineValidationName() {
        // Joins the two names with an underscore, e.g. item "a" and title "b" give "a_b"; a null
        // part appears as the text "null".
        return dataValidationItem + "_" + dataValidationTitle;
    }

    public boolean needDefaultDefineValidation() {
        // Needs dataValidationItem to be set, because a null value throws NullPointerException
        // here.
        return dataValidationItem.equals("defaultParameter");
    }

    /**
     * 方法名称：getRealDataValue<br>
     * 方法描述：返回存储值<br>
     *
     */
    public Object getRealDataValue(Object valueObj, Locale locale, TemplateConfigFactory templateConfigFactory) {
        // Because && binds tighter than ||, DEFINENAME alone is enough, while LINKSELECT also
        // needs dataValidationItem to be "defaultParameter"; with DEFINENAME the other checks are
        // not evaluated.
        if (this.needCreateDataValidation(EnumXlsValidateType.DEFINENAME)
                || this.needCreateDataValidation(EnumXlsValidateType.LINKSELECT)
                && this.needDefaultDefineValidation()) {

            // The items are looked up by dataValidationTitle, not by dataValidationItem; with no
            // config or no items, the input passes through unchanged.
            ValidationData validationData = templateConfigFactory.getValidationDataConfig(this.getDataValidationTitle());
            if (validationData == null) {
                return valueObj;
            }

            List<ValidationDataItem> dataItemList = validationData.getDataItemList();
            if (CollectionUtils.isEmpty(dataItemList)) {
                return valueObj;
            }

            // Reverse of getDisplayDataValue: the first item whose localized message equals the
            // input supplies its stored value, and with no match the input is returned as is.
            for (ValidationDataItem dataItem : dataItemList) {
                if (dataItem.getMsgValue(locale).equals(valueObj)) {
                    return dataItem.getItemValue();
                }
            }
        }
        return valueObj;
    }

    /**
     * 方法名称：getDisplayDataValue<br>
     * 方法描述：返回展示值<br>
     *
     */
    public Object getDisplayDataValue(Object valueObj, Locale locale) {
        if (this.needCreateDataValidation(EnumXlsValidateType.DEFINENAME)
                || this.needCreateDataValidation(EnumXlsValidateType.LINKSELECT)
                && this.needDefaultDefineValidation()) {

            // Unlike getRealDataValue, the factory is fetched by bean name from the Spring context
            // on each call rather than passed in.
            TemplateConfigFactory templateConfigFactory = (TemplateConfigFactory) SpringUtils
                    .getBean("templateConfigFactory");
            ValidationData validationData = templateConfigFactory.getValidationDataConfig(this.getDataValidationTitle());
            if (validationData == null) {
                return valueObj;
            }

            List<ValidationDataItem> dataItemList = validationData.getDataItemList();
            if (CollectionUtils.isEmpty(dataItemList)) {
                return valueObj;
            }

            // The first item whose stored value equals the input supplies its message in the given
            // locale; later duplicates are never reached.
            for (ValidationDataItem dataItem : dataItemList) {
                if (dataItem.getItemValue().equals(valueObj)) {
                    return dataItem.getMsgValue(locale);
                }
            }
        }
        return valueObj;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("titleName", titleName)
                .append("titleMsgKey", titleMsgKey).append("commentMsgKey", commentMsgKey)
                .append("unitMsgKey", unitMsgKey).append("mustFill", mustFill).append("defaultValue", defaultValue)
                .append("defaultValueStr", defaultValueStr).append("titleStyleName", titleStyleName)
                .append("isDefineName", isDefineName).append("validateType", validateType)
                .append("beginValue", beginValue).append("endValue", endValue).append("dataStyleName", dataStyleName)
                .append("valueList", valueList).append("dataValidationItem", dataValidationItem)
                .append("dataValidationTitle", dataValidationTitle).toString();
    }

    @Override
    public TemplateTitle clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so valueList is replaced by a new list holding the
        // same strings, while references such as defaultValue stay shared with the original.
        TemplateTitle templateTitle = (TemplateTitle) super.clone();

        templateTitle.valueList = new ArrayList<>();
        templateTitle.valueList.addAll(valueList);

        return templateTitle;
    }
}
