/*
 * One node of a validation-data tree, holding a name, a message key, a value used by linked
 * selections, and child items. clone copies the whole subtree.
 */
package com.huawei.sqm.uiframework.validate;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ValidationDataItem implements Cloneable {

    /**
     * 数据集名称
     */
    private String itemName;
    /**
     * 数据集名称国际化key
     */
    private String msgKey;
    /**
     * 联动验证数据及联动验证数据取值
     */
    private String itemValue;

    /**
     * 联动数据验证
     */
    private List<ValidationDataItem> subItemList = new ArrayList<>();

    /**
     * 取指定地区的国际化值<br>
     *
     * @param locale 地区
     * @return 值
     */
    public String getMsgValue(Locale locale) {
        // Resolves through ResourceUtil rather than the Spring lookup used by ValidationData; an
        // empty key yields "".
        return StringUtils.isEmpty(msgKey) ? "" : ResourceUtil.getMessage(msgKey, locale);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("itemName", itemName)
                .append("msgKey", msgKey).append("itemValue", itemValue).append("subItemList", subItemList).toString();
    }

    @Override
    public ValidationDataItem clone() throws CloneNotSupportedException {
        ValidationDataItem data = (ValidationDataItem) super.clone();

        // A fresh list is filled with recursive clones, so the copied subtree shares no nodes with
        // the original.
        data.subItemList = new ArrayList<>();
        for (ValidationDataItem item : subItemList) {
            data.subItemList.add(item.clone());
        }

        return data;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public String getItemValue() {
        return itemValue;
    }

    public List<ValidationDataItem> getSubItemList() {
        // The live list is returned without a copy.
        return subItemList;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public void setSubItemList(List<ValidationDataItem> subItemList) {
        this.subItemList = subItemList;
    }
}
