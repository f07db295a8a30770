/*
 * Produces the data for a test parameter file as a single row that holds each column's default
 * value. initTemplateData walks the title groups of the inherited templateItem depth-first. For
 * each title, initTitleData appends the default value in display form for the inherited locale.
 * Positions in the row therefore follow the order of the titles in the tree.
 */
package com.huawei.sqm.uiframework.fileprocess;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 生成测试参数文件
 */
public class TestParameterDataFileProcessor extends DataFileProcessor {
    private static final Logger LOGGER = LoggerFactory.getLogger(TestParameterDataFileProcessor.class);

    @Override
    protected List<Object[]> initTemplateData() {
        // 循环模板配置，根据配置设置字段数据
        List<Object> defaultValueList = new ArrayList<>();
        initGroupData(templateItem.getTitleGroupList(), defaultValueList);

        // 数据list长度为1
        List<Object[]> valueList = new ArrayList<>();
        // The cells follow the visit order, e.g. group A with subgroups B (titles x, y) and C
        // (title z) yields [x, y, z].
        valueList.add(defaultValueList.toArray());
        return valueList;
    }

    /**
     * 方法名称：initGroupData<br>
     * 方法描述：解析数据字段组配置列表<br>
     *
     * @param titleGroupList
     *            模板配置标题文件组列表
     * @param defaultValueList
     *            默认值信息
     */
    private void initGroupData(List<TemplateTitleGroup> titleGroupList, List<Object> defaultValueList) {
        for (TemplateTitleGroup titleGroup : titleGroupList) {
            // A group that has subgroups only descends into them, so any titles held directly by
            // that group are not added.
            if (titleGroup.isHaveSubGroup()) {
                // 有子字段组，则递归调用，处理子字段组
                initGroupData(titleGroup.getSubGroupList(), defaultValueList);
            } else {
                // 无子字段组，则处理标题列表
                initTitleData(titleGroup.getTitleList(), defaultValueList);
            }
        }
    }

    /**
     * 方法名称：initTitleData<br>
     * 方法描述：解析数据字段配置列表<br>
     *
     * @param titleList
     *            模板配置标题文件列表
     * @param defaultValueList
     *            默认值信息
     */
    private void initTitleData(List<TemplateTitle> titleList, List<Object> defaultValueList) {
        // A null or empty title list adds nothing, so a group without titles contributes no cells.
        if (CollectionUtils.isEmpty(titleList)) {
            return;
        }

        // 循环所有的列数据
        for (TemplateTitle title : titleList) {
            LOGGER.error("{} ==== {}", title.getTitleMsgKey(), title.getDefaultValueStr());
            // The default text becomes its localized message when the title uses a validation list
            // that has a matching item value; otherwise it is added unchanged.
            defaultValueList.add(title.getDisplayDataValue(title.getDefaultValueStr(), locale));
        }
    }
}
