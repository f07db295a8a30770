/*
 * Holds one validation-data definition, made of a name, a message key, a link flag, a factory
 * class name and a tree of items. createValidationData builds a factory by reflection from
 * createFactory, hands it the parameters, and lets it write data for this definition into the
 * workbook. It returns null when no factory can be obtained. clone copies the item tree, so a copy
 * can be edited without touching the original.
 */
package com.huawei.sqm.uiframework.validate;

import com.huawei.sqm.uiframework.fileprocess.TemplateTitle;
import com.huawei.sqm.uiframework.fileprocess.xmlfile.XlsValidationDataFactory;
import com.huawei.sqm.util.SpringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * validation-data: &nbsp;<br>
 *      nameMsgKey: 验证数据集名称国际化key &nbsp;<br>
 *      isLinkValidate : 代表验证数据下拉框是否联动 &nbsp;<br>
 *      createFactory: 创建数据验证集的工厂全类名 &nbsp;<br>
 *      item-list: 验证数据集 &nbsp;<br>
 *          item: 数据集名称和国际化key &nbsp;<br>
 *          sub-item-list: 联动验证数据集 &nbsp;<br>
 *              item:联动验证数据集名称和国际化key *<br>
 *              itemValue: 联动验证数据集取值<br><br>
 */
public class ValidationData implements Cloneable {
    private static final Logger LOGGER = LoggerFactory.getLogger(ValidationData.class);

    /**
     * 验证数据名称
     */
    private String validationDataName;
    /**
     * 验证数据名称国际化key
     */
    private String nameMsgKey;
    /**
     * 验证数据是否联动
     */
    private Boolean isLinkValidate;
    /**
     * 验证数据创建工厂类
     */
    private String createFactory;
    /**
     * 数据验证集
     */
    private List<ValidationDataItem> dataItemList = new ArrayList<>();

    /**
     * 创建验证数据
     *
     * @param workbook 工作簿
     * @param paraMap  参数
     * @param locale   地区
     * @param templateTitle 模板标题
     * @return 验证数据名称
     */
    public String createValidationData(Workbook workbook, Map<String, Object> paraMap, Locale locale,
                                       TemplateTitle templateTitle) {
        // A new factory is created on every call, so parameters set for one workbook are never
        // seen by another call.
        XlsValidationDataFactory validationDataFactory = getCreateFactoryInstance();
        if (null == validationDataFactory) {
            // With no factory, nothing is written to the workbook and the caller gets null instead
            // of a name.
            return null;
        }
        // The parameters must be set before createValidationData, which receives this definition
        // as its source.
        validationDataFactory.setParaMap(paraMap);
        return validationDataFactory.createValidationData(workbook, this, locale, templateTitle);
    }


    /**
     * 取指定地区的国际化值<br>
     *
     * @param locale 地区
     * @return 值
     */
    public String getNameMsgValue(Locale locale) {
        // An empty or null key yields "" without a message lookup.
        return StringUtils.isEmpty(nameMsgKey) ? "" : SpringUtils.resolveMessage(nameMsgKey, locale, new Object[0]);
    }

    /**
     * 取是否联动
     *
     * @return 是否联动，如果未配置表示为false
     */
    public Boolean getIsLinkValidate() {
        // An unset flag reads as FALSE, while the field itself keeps null.
        return isLinkValidate == null ? Boolean.FALSE : isLinkValidate;
    }

    public XlsValidationDataFactory getCreateFactoryInstance() {
        if (StringUtils.isEmpty(createFactory)) {
            return null;
        }
        try {
            // Class.newInstance needs an accessible no-argument constructor. A missing class or
            // constructor is logged and turned into null.
            return (XlsValidationDataFactory) Class.forName(createFactory).newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
            LOGGER.error("obtain validation data factory failed", e);
            return null;
        }

    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString())
                .append("validationDataName", validationDataName).append("nameMsgKey", nameMsgKey)
                .append("isLinkValidate", isLinkValidate).append("createFactory", createFactory)
                .append("dataItemList", dataItemList).toString();
    }

    @Override
    public ValidationData clone() throws CloneNotSupportedException {
        // super.clone shares the strings and the Boolean, which are immutable; the list is rebuilt
        // next so that the copy does not share it.
        ValidationData data = (ValidationData) super.clone();
        data.dataItemList = new ArrayList<>();
        for (ValidationDataItem item : dataItemList) {
            // Each item clones its own sub-items, so the whole tree is copied.
            data.dataItemList.add(item.clone());
        }

        return data;
    }

    public void setValidationDataName(String validationDataName) {
        this.validationDataName = validationDataName;
    }

    public void setNameMsgKey(String nameMsgKey) {
        this.nameMsgKey = nameMsgKey;
    }

    public void setIsLinkValidate(Boolean isLinkValidate) {
        this.isLinkValidate = isLinkValidate;
    }

    public void setCreateFactory(String createFactory) {
        this.createFactory = createFactory;
    }

    /**
     * The list is stored as given, without a copy.
     */
    public void setDataItemList(List<ValidationDataItem> dataItemList) {
        this.dataItemList = dataItemList;
    }

    public String getValidationDataName() {
        return validationDataName;
    }

    public String getNameMsgKey() {
        return nameMsgKey;
    }

    public String getCreateFactory() {
        return createFactory;
    }

    public List<ValidationDataItem> getDataItemList() {
        // The live list is returned, so changes to it alter this definition.
        return dataItemList;
    }
}
