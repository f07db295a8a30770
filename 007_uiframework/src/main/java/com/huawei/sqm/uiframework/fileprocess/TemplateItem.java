/*
 * TemplateItem describes one item of an import or export template: display keys, optional
 * processor and item class names, index values, a hidden flag, and lists of title groups and
 * detail titles. Class names are resolved by reflection on each call; when resolution fails, the
 * code logs and falls back to a default DataFileProcessor or null. clone copies both title lists
 * element by element, so a copy can be edited without touching the source.
 */
package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplateItem implements Cloneable {

    private static final Logger LOGGER = LoggerFactory.getLogger(TemplateItem.class);

    private String itemName;

    private String itemMsgKey;

    private String itemPorcessor;

    /**
     * When this instance is set, getItemPorcessorInstance returns it, and the class name in
     * itemPorcessor is no longer used.
     */
    private DataFileProcessor itemPorcessorInstance;

    private String itemClass;

    private Integer itemIndex;

    private Integer startRowIndex;

    private Integer titleRowNum;

    /**
     * May stay null; getIsHidden reads null as false.
     */
    private Boolean isHidden;

    private List<TemplateTitleGroup> titleGroupList;

    private List<TemplateDetailTitle> detailTitleList;

    /**
     * Both lists start empty, so clone and callers of the getters see empty lists, not null,
     * unless a setter stores null.
     */
    public TemplateItem() {
        titleGroupList = new ArrayList<>();
        detailTitleList = new ArrayList<>();
    }

    /**
     * A null or empty key yields "" without a resource lookup.
     */
    public String getItemMsgValue(Locale locale) {
        return StringUtils.isEmpty(itemMsgKey) ? "" : ResourceUtil.getMessage(itemMsgKey, locale);
    }

    public DataFileProcessor getItemPorcessorInstance() {
        // Lookup order: preset instance, then a plain DataFileProcessor when no class name is set,
        // then reflection. The reflected object is not stored, so each call builds a new one.
        if (itemPorcessorInstance != null) {
            return itemPorcessorInstance;
        }

        if (StringUtils.isEmpty(itemPorcessor)) {
            return new DataFileProcessor();
        }

        try {
            // Needs an accessible no-argument constructor. The cast sits outside the caught
            // exceptions, so a named class that is not a DataFileProcessor throws
            // ClassCastException to the caller.
            return (DataFileProcessor) Class.forName(itemPorcessor).newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
            LOGGER.error("getItemPorcessorInstance", e);
        }

        return new DataFileProcessor();
    }

    public boolean haveItemClass() {
        // True for any non-empty name, even one whose class cannot be loaded.
        return !StringUtils.isEmpty(itemClass);
    }

    public Object getItemClassInstance() {
        if (StringUtils.isEmpty(itemClass)) {
            return null;
        }

        try {
            // A new instance on every call; null when the name is empty or loading or
            // instantiation fails.
            return Class.forName(itemClass).newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
            LOGGER.error("getItemClassInstance", e);
        }
        return null;
    }

    public Class<?> getItemClassCls() {
        if (StringUtils.isEmpty(itemClass)) {
            return null;
        }

        try {
            // Loads the class without creating an instance; null on an empty name or a missing
            // class.
            return Class.forName(itemClass);
        } catch (ClassNotFoundException e) {
            LOGGER.error("getItemClassCls", e);
        }
        return null;
    }

    public Boolean getIsHidden()
    {
        return isHidden == null? Boolean.FALSE : isHidden;
    }

    @Override
    public String toString() {
        // appendSuper adds Object's default toString. The processor instance is left out.
        return new ToStringBuilder(this).appendSuper(super.toString())
                .append("itemName", itemName).append("itemMsgKey", itemMsgKey)
                .append("itemPorcessor", itemPorcessor).append("itemClass", itemClass)
                .append("itemIndex", itemIndex).append("startRowIndex", startRowIndex)
                .append("titleRowNum", titleRowNum).append("isHidden", isHidden)
                .append("titleGroupList", titleGroupList).append("detailTitleList", detailTitleList)
                .toString();
    }

    @Override
    public TemplateItem clone() throws CloneNotSupportedException {
        // super.clone copies the strings, Integers and processor instance reference as they are;
        // only the two lists are rebuilt below.
        TemplateItem item = (TemplateItem) super.clone();
        item.titleGroupList = new ArrayList<>();
        for (TemplateTitleGroup subGroup: titleGroupList)
        {
            // Each group is cloned, so edits to the copy's groups do not reach this item. A list
            // set to null would throw NullPointerException here.
            item.titleGroupList.add(subGroup.clone());
        }
        item.detailTitleList = new ArrayList<>();
        for (TemplateDetailTitle title: detailTitleList)
        {
            item.detailTitleList.add(title.clone());
        }
        return item;
    }

    /**
     * 针对field相应的set方法
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemMsgKey(String itemMsgKey) {
        this.itemMsgKey = itemMsgKey;
    }

    public void setItemPorcessor(String itemPorcessor) {
        this.itemPorcessor = itemPorcessor;
    }

    public void setItemPorcessorInstance(DataFileProcessor itemPorcessorInstance) {
        this.itemPorcessorInstance = itemPorcessorInstance;
    }

    public void setItemClass(String itemClass) {
        this.itemClass = itemClass;
    }

    public void setItemIndex(Integer itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setStartRowIndex(Integer startRowIndex) {
        this.startRowIndex = startRowIndex;
    }

    public void setTitleRowNum(Integer titleRowNum) {
        this.titleRowNum = titleRowNum;
    }

    public void setIsHidden(Boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void setTitleGroupList(List<TemplateTitleGroup> titleGroupList) {
        this.titleGroupList = titleGroupList;
    }

    public void setDetailTitleList(List<TemplateDetailTitle> detailTitleList) {
        this.detailTitleList = detailTitleList;
    }

    /**
     * 获取itemName<br/>
     *
     * @return 返回 itemName
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * 获取itemMsgKey<br/>
     *
     * @return 返回 itemMsgKey
     */
    public String getItemMsgKey() {
        return itemMsgKey;
    }

    /**
     * 获取itemPorcessor<br/>
     *
     * @return 返回 itemPorcessor
     */
    public String getItemPorcessor() {
        return itemPorcessor;
    }

    /**
     * 获取itemClass<br/>
     *
     * @return 返回 itemClass
     */
    public String getItemClass() {
        return itemClass;
    }

    /**
     * 获取itemIndex<br/>
     *
     * @return 返回 itemIndex
     */
    public Integer getItemIndex() {
        return itemIndex;
    }

    /**
     * 获取startRowIndex<br/>
     *
     * @return 返回 startRowIndex
     */
    public Integer getStartRowIndex() {
        return startRowIndex;
    }

    /**
     * 获取titleRowNum<br/>
     *
     * @return 返回 titleRowNum
     */
    public Integer getTitleRowNum() {
        return titleRowNum;
    }

    /**
     * 获取titleGroupList<br/>
     *
     * @return 返回 titleGroupList
     */
    public List<TemplateTitleGroup> getTitleGroupList() {
        return titleGroupList;
    }

    /**
     * 获取detailTitleList<br/>
     *
     * @return 返回 detailTitleList
     */
    public List<TemplateDetailTitle> getDetailTitleList() {
        return detailTitleList;
    }

}
