package com.huawei.sqm.platform.records;

import com.huawei.sqm.common.Page;

import java.util.Map;

/**
 * DAS分页查询工具类
 *
 */
public interface IRecordsFetcher {
    /**
     * 从DAS查询所有的数据
     *
     * @param uri    请求的地址
     * @param params 请求的参数
     * @return 返回的数据
     */
    String getAllRecords(String uri, Map<String, String> params);

    /**
     * 从DAS查询所有的数据, 每页为1000条数据
     *
     * @param uri     请求的地址
     * @param params  请求的参数
     * @param handler 对查询出来的数据进行处理;返回true条查询下一页, false则立即终止。
     */
    void fillAllRecords(String uri, Map<String, String> params, IRecordsHandler handler);

    /**
     * 有选择的条件从DAS查询数据，接口用于带排序的处理
     *
     * @param uri     请求的地址
     * @param params  请求的参数
     * @param page    {@link Page} 带排序要求的条件
     * @param handler 对查询出来的数据进行处理;返回true条查询下一页, false则立即终止。
     */
    void fillAllRecords(String uri, Map<String, String> params, Page page, IRecordsHandler handler);

    /**
     * 从DAS分页查询数据
     *
     * @param uri    请求的地址
     * @param params 请求的参数
     * @param page   请求的页码
     * @return 返回的数据
     */
    String getRecords(String uri, Map<String, String> params, Page page);
}
