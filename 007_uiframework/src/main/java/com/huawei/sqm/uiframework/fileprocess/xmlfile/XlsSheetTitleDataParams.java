/*
 * Immutable pair of a column index and a rawIndex value, set in the constructor and read through
 * getters; unlike TitleDataParams, it carries no row.
 */
package com.huawei.sqm.uiframework.fileprocess.xmlfile;

public class XlsSheetTitleDataParams {
    private final int colIndex;

    private final int rawIndex;

    public XlsSheetTitleDataParams(int colIndex, int rawIndex) {
        this.colIndex = colIndex;
        this.rawIndex = rawIndex;
    }

    public int getColIndex() {
        return colIndex;
    }

    public int getRawIndex() {
        return rawIndex;
    }

}
