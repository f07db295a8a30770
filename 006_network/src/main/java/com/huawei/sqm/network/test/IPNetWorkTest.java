package com.huawei.sqm.network.test;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.sqm.common.EnumTestType;
import com.huawei.sqm.common.Test;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Ip组网test抽象类
 */

@Data
@EqualsAndHashCode(callSuper = true)
public abstract class IPNetWorkTest extends Test {
    /**
     * targetDeviceType时的json key
     */
    public static final String TARGET_DEVICE_TYPE = "targetDeviceType";

    /**
     * 目的设备类型
     */
    private EnumTargetDeviceType targetDeviceType = EnumTargetDeviceType.RAWIP;

    /**
     * 目的设备id
     */
    private String targetDeviceId;

    /**
     * test 类型(动态json key)
     *
     * @return EnumTestType
     */
    @JsonIgnore
    public abstract EnumTestType getTestType();

}
