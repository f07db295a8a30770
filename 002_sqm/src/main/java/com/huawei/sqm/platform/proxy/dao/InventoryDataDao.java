package com.huawei.sqm.platform.proxy.dao;

import java.util.Map;

/**
 * Proxy dao for inventory data.
 * <p>
 * 
 */
public final class InventoryDataDao extends BaseProxyDao {

    /**
     * 查询库存数据
     *
     * @param mapperInterface mapperInterface
     * @param map map
     * @return String
     */
    @Override
    public String query(String mapperInterface, Map<String, Object> map) {
        validateMapperInterface(mapperInterface);

        // Names resolve under "inventorydata/". For example, "abc" loads mapper dir +
        // "inventorydata/abc.json" under the key "inventorydata/abc".
        Mapper mapper = getMapper("inventorydata/" + mapperInterface);

        return mapper.queryInventory(map);
    }
}
