/*
 * Hands out MyBatis mapper instances from a MapperManager for the database named by dbName, which
 * Lombok's @Data lets callers set.
 */
package com.huawei.sqm.platform.persist.genericdao;

import com.huawei.bsp.mybatis.session.MapperManager;

import lombok.Data;

@Data
public class MyBatisDao {

    private MapperManager mapperMgr;

    private String dbName;

    public MyBatisDao(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }

    public <T> T getMapper(Class<T> type) {
        return (T) mapperMgr.getMapper(type, dbName);
    }

}
