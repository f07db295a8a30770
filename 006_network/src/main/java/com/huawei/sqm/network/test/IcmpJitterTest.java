/*
 * Persisted ICMP jitter test that adds a periodic-probe id, name and group to the inherited target
 * device fields, whose type defaults to RAWIP.
 */
package com.huawei.sqm.network.test;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.sqm.common.EnumTestType;
import com.huawei.sqm.persistence.SqmEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * IcmpJitter test实体类
 */
@SqmEntity
@Data
@EqualsAndHashCode(callSuper = true)
public class IcmpJitterTest extends IPNetWorkTest {
    /**
     * 周期性拨测ID
     */
    private Long cycTpId;

    /**
     * 周期性拨测名称
     */
    private String cycTpName;

    /**
     * 周期性拨测组ID
     */
    private Integer cycTpGroup;

    /**
     * 动态json key
     *
     * @return 测试类型，当前模块属于ICMP JITTER
     */
    @Override
    @JsonIgnore
    public EnumTestType getTestType() {
        // Returns a constant, so every instance reports ICMPJITTER, and @JsonIgnore keeps it out
        // of the serialized fields.
        return EnumTestType.ICMPJITTER;
    }
}
