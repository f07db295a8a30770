/*
 * Holds the four bounds of the cell range that an Excel data-validation rule covers: first and
 * last row, first and last column. The values are set together in the constructor and can be
 * changed one at a time through the setters.
 */
package com.huawei.sqm.uiframework.fileprocess.xmlfile;

/**
 * Excel数据有效性参数
 * <p>
 */
public class CreateValidationParams {
    private int firstRowIndex;

    private int lastRowIndex;

    private int firstColIndex;

    private int lastColIndex;

    /**
     * The bounds are stored exactly as given. Nothing checks that a first index is not past its
     * last index or that an index is non-negative.
     */
    public CreateValidationParams(int firstRowIndex, int lastRowIndex, int firstColIndex, int lastColIndex) {
        this.firstRowIndex = firstRowIndex;
        this.lastRowIndex = lastRowIndex;
        this.firstColIndex = firstColIndex;
        this.lastColIndex = lastColIndex;
    }

    public int getFirstRowIndex() {
        return firstRowIndex;
    }

    public int getLastRowIndex() {
        return lastRowIndex;
    }

    public int getFirstColIndex() {
        return firstColIndex;
    }

    public int getLastColIndex() {
        return lastColIndex;
    }

    public void setFirstRowIndex(int firstRowIndex) {
        this.firstRowIndex = firstRowIndex;
    }

    public void setLastRowIndex(int lastRowIndex) {
        this.lastRowIndex = lastRowIndex;
    }

    public void setFirstColIndex(int firstColIndex) {
        this.firstColIndex = firstColIndex;
    }

    public void setLastColIndex(int lastColIndex) {
        this.lastColIndex = lastColIndex;
    }
}
