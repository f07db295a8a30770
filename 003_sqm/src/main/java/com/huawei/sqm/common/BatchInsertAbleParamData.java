package com.huawei.sqm.common;

import com.fasterxml.jackson.annotation.JsonIgnore;

public interface BatchInsertAbleParamData extends BatchInsertAbleData {
    /**
     * @return (field1, field2, field3, field4)形式
     */
    @JsonIgnore
    String getParamSql();

    /**
     * 返回插入值
     *
     * @return 返回插入值
     */
    @JsonIgnore
    Object[] getValues();
}
