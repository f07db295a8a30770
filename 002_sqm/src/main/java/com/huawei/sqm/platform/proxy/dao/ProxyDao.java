package com.huawei.sqm.platform.proxy.dao;

import com.huawei.sqm.platform.proxy.dao.binding.Param;

import java.util.Map;

/**
 * Data access proxy working on mapper configuration files.
 * <p>
 */
public interface ProxyDao {

    /**
     * getMapper by mapperInterface
     * @param type present
     * @param <T> return
     * @return return
     */
    <T> T getMapper(Class<T> type);

    /**
     * getMapper by mapperInterface, loading the corresponding mapper file
     * @param mapperInterface present
     * @return return
     */
    Mapper getMapper(String mapperInterface);

    /**
     * query information by mapperInterface and sql condition
     * @param mapperInterface present
     * @param map present
     * @return return
     */
    String query(String mapperInterface, @Param("map") Map<String, Object> map);
}
