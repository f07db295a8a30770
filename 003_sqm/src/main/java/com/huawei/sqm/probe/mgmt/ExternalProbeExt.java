package com.huawei.sqm.probe.mgmt;

import com.huawei.sqm.persistence.SqmEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 外置探针扩展信息。
 */
@Data
@SqmEntity
@EqualsAndHashCode
@ToString
public class ExternalProbeExt {
    /**
     * 默认抽样间隔
     */
    private static final long TEMP_INTERVAL = 10L;
    /**
     * 唯一标识。
     */
    private long id;
    /**
     * 描述。
     */
    private String description;
    /**
     * Jitter实例版本。
     */
    private EnumNqaJitterVersion tagVersion = EnumNqaJitterVersion.VERSION_1;
    /**
     * 测试间隔。
     */
    private long samplingInterval = TEMP_INTERVAL;
    /**
     * mac地址。
     */
    private String macAddr;
    /**
     * 系统盘序列及分区号。
     */
    private String sysFileName;
    /**
     * 交换机探针启停状态。
     */
    private int switchEnable;
    /**
     * 专线报文回环启停状态。
     */
    private int leasedLineEnable;
}
