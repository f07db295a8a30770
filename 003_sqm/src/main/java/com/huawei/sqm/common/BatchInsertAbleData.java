package com.huawei.sqm.common;

import com.fasterxml.jackson.annotation.JsonIgnore;

public interface BatchInsertAbleData {
    /**
     * @return values (?, ?, ?, ?) 形式
     */
    @JsonIgnore
    String getValueSql();

    /**
     * @return 插入字段名 形式
     */
    @JsonIgnore
    String getPropertySql();
}
