/*
 * Extends the batch-insert contract so that each aggregate record also names the table it is
 * inserted into.
 */
package com.huawei.sqm.common;

import com.fasterxml.jackson.annotation.JsonIgnore;

public interface BatchInsertAbleAggData extends BatchInsertAbleData {
    /**
     * 对应实体类型的插入数据库表名
     * * @JsonIgnore注解: 不需要jackson序列化的字段
     * @return 表名
     */
    @JsonIgnore
    String getTableName();
}
