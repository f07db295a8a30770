package com.huawei.sqm.uiframework.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * <Excel导出JSON中的单元项：合并区域、所属sheet、单元格位置、内容及尺寸>
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemModel
{
    /** 合并区域起始行 */
    private int mergeFirstRow;

    /** 合并区域结束行 */
    private int mergeLastRow;

    /** 合并区域起始列 */
    private int mergeFirstColumn;

    /** 合并区域结束列 */
    private int mergeLastColumn;

    /** 所属sheet索引 */
    private int belongSheetIndex;

    /** 行号 */
    private int x;

    /** 列号 */
    private int y;

    /** 单元格内容 */
    private String content;

    /** 列宽（Excel宽度单位） */
    private int width;

    /** 行高（twips） */
    private int height;
}
