package com.huawei.sqm.platform.records;

import com.huawei.sqm.common.Page;

/**
 * Called once per fetched page. Returning false stops paging after the current page.
 */
public interface IRecordsHandler {
    /**
     * 当查询到记录时，保存到DB中（或对查询出来的数据进行处理）
     *
     * @param pageData 查询出来的数据
     * @return false 不需要进行翻页处理， true 需要翻页处理
     */
    boolean handle(Page pageData);
}
