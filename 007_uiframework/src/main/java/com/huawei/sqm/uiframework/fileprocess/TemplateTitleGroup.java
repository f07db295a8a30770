/*
 * Holds one node of a template's header tree: a named group, which can be hidden, with a message
 * key and a style, child groups and its own column titles. isHaveSubGroup and isHaveTitle treat a
 * null list and an empty list alike as absent. clone copies the whole tree, so the copy can be
 * changed without touching the source.
 */
package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 模板配置标题组
 */
@Getter
@Setter
public class TemplateTitleGroup implements Cloneable{
    private String groupName;

    private String groupMsgKey;

    private String groupStyleName;

    private boolean hideGroup;

    private List<TemplateTitleGroup> subGroupList = new ArrayList<TemplateTitleGroup>();

    private List<TemplateTitle> titleList = new ArrayList<TemplateTitle>();

    public boolean isHaveSubGroup() {
        return !CollectionUtils.isEmpty(subGroupList);
    }

    public boolean isHaveTitle() {
        return !CollectionUtils.isEmpty(titleList);
    }

    /**
     * An empty or null key returns empty text without a resource lookup.
     */
    public String getGroupMsgValue(Locale locale) {
        return StringUtils.isEmpty(groupMsgKey) ? "" : ResourceUtil.getMessage(groupMsgKey, locale);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("groupName", groupName)
                .append("groupMsgKey", groupMsgKey).append("groupStyleName", groupStyleName)
                .append("hideGroup", hideGroup).append("subGroupList", subGroupList).append("titleList", titleList)
                .toString();
    }

    @Override
    public TemplateTitleGroup clone() throws CloneNotSupportedException {
        // Each child group is cloned recursively and each title through TemplateTitle.clone, which
        // gives a deep copy of the tree; a null list here would throw while being iterated.
        TemplateTitleGroup templateTitleGroup = (TemplateTitleGroup) super.clone();
        templateTitleGroup.subGroupList = new ArrayList<TemplateTitleGroup>();
        for (TemplateTitleGroup item : subGroupList) {
            templateTitleGroup.subGroupList.add(item.clone());
        }
        templateTitleGroup.titleList = new ArrayList<TemplateTitle>();
        for (TemplateTitle item : titleList) {
            templateTitleGroup.titleList.add(item.clone());
        }

        return templateTitleGroup;
    }
}
