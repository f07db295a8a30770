/*
 * Immutable arguments for one step of the link-select name recursion: the item to resolve, the row
 * or column mode, and the formula fragment already built for lower items, which is null at the
 * first step.
 */
package com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 递归获取联动选择参数信息对象
 *
 */
public class LinkSelectNameParams {
    private final String itemName;

    /**
     * Jackson serializes this field under the name "isByCol".
     */
    @JsonProperty("isByCol")
    private final boolean byCol;

    private final String linkName;

    public LinkSelectNameParams(String itemName, boolean byCol, String linkName) {
        this.itemName = itemName;
        this.byCol = byCol;
        this.linkName = linkName;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isByCol() {
        return byCol;
    }

    public String getLinkName() {
        return linkName;
    }
}
