package com.huawei.sqm.platform.proxy.dao;

import com.huawei.sqm.platform.proxy.dao.binding.Param;

import java.util.Map;

/**
 * the class Mapper of super type
 * <p>
 */
public interface Mapper {

    /**
     * query inventory data
     *
     * @param map map
     * @return String
     */
    String queryInventory(@Param("map") Map<String, Object> map);

    /**
     * query history data
     *
     * @param map map
     * @return String
     */
    String queryHistoryData(@Param("map") Map<String, Object> map);

}
