/*
 * Immutable bundle of a POI row, a column index and a rawIndex value, fixed in the constructor and
 * read only through getters.
 */
package com.huawei.sqm.uiframework.fileprocess.xmlfile;

import org.apache.poi.ss.usermodel.Row;

/**
 * Title数据
 * <p>
 *
 */
public class TitleDataParams {
    private final Row dataRow;

    private final int colIndex;

    private final int rawIndex;

    /**
     * No argument is checked; a null row is stored and returned as is.
     */
    public TitleDataParams(Row dataRow, int colIndex, int rawIndex) {
        this.dataRow = dataRow;
        this.colIndex = colIndex;
        this.rawIndex = rawIndex;
    }

    public Row getDataRow() {
        return dataRow;
    }

    public int getColIndex() {
        return colIndex;
    }

    public int getRawIndex() {
        return rawIndex;
    }
}
