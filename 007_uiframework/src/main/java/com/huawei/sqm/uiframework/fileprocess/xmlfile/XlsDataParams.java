/*
 * Immutable description of a block of validation data cells: the name of the data, its 0-based
 * start row and start column, how many values it holds, and the byCol flag. Every field is final
 * and set only in the constructor.
 */
package com.huawei.sqm.uiframework.fileprocess.xmlfile;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Excel生成时的数据格式
 * <p>
 *
 */
public class XlsDataParams {
    private final String validationDataName;

    /** 数据单元格起始行，从0计数 */
    private final int startRowIndex;

    /** 数据单元格起始列，从0计数 */
    private final int startColIndex;

    /**
     * Count of values in the block, stored without checking that it is positive.
     */
    private final int dataSize;

    /**
     * The flag is serialized under the JSON name "isByCol", not the name "byCol" that the isByCol
     * getter would give by default.
     */
    @JsonProperty("isByCol")
    private final boolean byCol;

    public XlsDataParams(String validationDataName, int startRowIndex, int startColIndex, int dataSize, boolean byCol) {
        this.validationDataName = validationDataName;
        this.startRowIndex = startRowIndex;
        this.startColIndex = startColIndex;
        this.dataSize = dataSize;
        this.byCol = byCol;
    }

    public String getValidationDataName() {
        return validationDataName;
    }

    public int getStartRowIndex() {
        return startRowIndex;
    }

    public int getStartColIndex() {
        return startColIndex;
    }

    public int getDataSize() {
        return dataSize;
    }

    public boolean isByCol() {
        return byCol;
    }

}
