/*
 * Holds one parsed import row: its template item name, sheet row number, data object and assembled
 * map. Equality, hashing and ordering all use rowNum alone.
 */
package com.huawei.sqm.uiframework.fileprocess;

import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 导入数据信息（对应每一行数据）
 */
@Getter
@Setter
@EqualsAndHashCode(of = {"rowNum"})
public class ImportData implements Comparable<ImportData> {

    // 所属模板项
    private String templateItemName;
    // 在excel中的行数
    private int rowNum;
    // 数据对象
    private Object dataObj;
    //数据Map，组装好的
    private Map<String, Object> dataMap;

    // Sorts ascending by row; for example, row 3 comes before row 7 because 3 - 7 is negative.
    @Override
    public int compareTo(ImportData campObj) {
        // 通过excel行进行排序
        return this.getRowNum() - campObj.getRowNum();
    }

}
