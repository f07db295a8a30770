package com.huawei.sqm.probe.mgmt;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.sqm.common.EnumDSTMode;
import com.huawei.sqm.persistence.SqmEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 探针时区信息。
 */
@Data
@SqmEntity
@EqualsAndHashCode
@ToString
public class TimeZoneInfo {
    /**
     * 唯一标识。
     */
    private long id;
    /**
     * 外置探针唯一标识。
     */
    private long externalProbeId;
    /**
     * 时区名称。
     */
    private String timeZoneName;
    /**
     * 时区偏移量。
     */
    private String timeZoneOffset;
    /**
     * 是否使用夏令时。
     */
    @JsonProperty("ifUseDST")
    private Boolean ifUseDST = Boolean.FALSE;
    /**
     * 重复模式。
     */
    private EnumDSTMode repeatMode;
    /**
     * 夏令时起始时间。
     */
    private String beginDstDate;
    /**
     * 夏令时结束时间。
     */
    private String endDstDate;
    /**
     * 夏令时调整时间
     */
    private String adjustDstTime;
}
