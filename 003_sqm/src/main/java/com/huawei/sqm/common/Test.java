package com.huawei.sqm.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.huawei.sqm.persistence.SqmTransient;

import lombok.Data;

/**
 * <p>
 * test抽象类
 * </p>
 * The target device is resolved at run time and is not a column.
 */
@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public abstract class Test {

    /**
     * test task id
     */
    private long id;

    /**
     * 目的设备
     */
    @SqmTransient
    private Device targetDevice;

    /**
     * 测试类型
     *
     * @return 测试类型
     */
    @JsonIgnore
    public abstract EnumTestType getTestType();
}
