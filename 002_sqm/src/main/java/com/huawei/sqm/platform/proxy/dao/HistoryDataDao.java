package com.huawei.sqm.platform.proxy.dao;

import java.util.Map;

/**
 * Proxy dao for history data.
 * <p>
 * 
 */
public final class HistoryDataDao extends BaseProxyDao {

    /**
     * 查询历史数据
     *
     * @param mapperInterface mapperInterface
     * @param map map
     * @return String
     */
    @Override
    public String query(String mapperInterface, Map<String, Object> map) {
        validateMapperInterface(mapperInterface);

        // Names resolve under "historydata/". For example, "abc" loads mapper dir +
        // "historydata/abc.json" under the key "historydata/abc".
        Mapper mapper = getMapper("historydata/" + mapperInterface);

        return mapper.queryHistoryData(map);
    }
}
