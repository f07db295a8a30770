/*
 * External probe device model, persisted as an entity and written to JSON with its class name in
 * an "@class" property, falling back to this class when that property is absent. Probe class and
 * run status are stored by enum name. Heartbeat time and extension data stay out of persistence.
 * The heartbeat accessors copy the Date both ways.
 */
package com.huawei.sqm.probe.mgmt;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.huawei.sqm.common.Device;
import com.huawei.sqm.persistence.SqmEntity;
import com.huawei.sqm.persistence.SqmEnumType;
import com.huawei.sqm.persistence.SqmEnumerated;
import com.huawei.sqm.persistence.SqmTransient;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;

/**
 * 外置探针。
 */
@SqmEntity
@JsonTypeInfo(
    use = JsonTypeInfo.Id.CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "@class",
    defaultImpl = ExternalProbe.class,
    visible = false)
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class ExternalProbe extends Device {
    /**
     * 探针所属设备类型,如NEU100、NEU20等。
     */
    @SqmEnumerated(SqmEnumType.STRING)
    private EnumProbeClass probeClass = EnumProbeClass.NEU100;
    /**
     * 探针运行状态，分别为在线、离线、同步中。
     */
    @SqmEnumerated(SqmEnumType.STRING)
    private EnumProbeRunStatus runStatus = EnumProbeRunStatus.ON_LINE;
    /**
     * 最后一次心跳时间
     */
    @SqmTransient
    private Date lastHeartbeatTime;
    /**
     * 探针的唯一标识
     */
    private String probeId;
    /**
     * 系统版本
     */
    private String version;
    /**
     * 扩展字段
     */
    @SqmTransient
    private ExternalProbeExt ext;

    public Date getLastHeartbeatTime() {
        // Returns a copy so callers cannot alter the stored time; null stays null.
        return (lastHeartbeatTime == null) ? null : (Date) lastHeartbeatTime.clone();
    }

    public void setLastHeartbeatTime(Date lastHeartbeatTime) {
        // Stores a copy, so later changes to the caller's Date do not leak in.
        this.lastHeartbeatTime = (lastHeartbeatTime == null) ? null : (Date) lastHeartbeatTime.clone();
    }

    /**
     * Always true for probes, and kept out of JSON output.
     */
    @Override
    @JsonIgnore
    protected boolean isHuaWei() {
        return true;
    }
}
