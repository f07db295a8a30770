package com.huawei.sqm.common;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.Data;

/**
 * <p>
 * 设备抽象类 (NE, external probe, RNC)
 * </p>
 * id and name are columns of every persisted subclass; id is the auto-generated key.
 */
@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public abstract class Device {

    /**
     * 设备id
     */
    private long id;

    /**
     * 设备名称
     */
    protected String name;

    /**
     * 是否华为设备
     *
     * @return true for a Huawei device
     */
    protected abstract boolean isHuaWei();
}
