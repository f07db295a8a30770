/*
 * Persisted record pairing a test with an event: Lombok generates its accessors, equals, hashCode
 * and toString, and Jackson writes rValue under the JSON key r_value. Delay, jitter, mos and
 * rValue start at -1, and packet loss starts at PACT_LOSS_RATIO.
 */
package com.huawei.sqm.network.test;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.sqm.common.EnumTestType;
import com.huawei.sqm.persistence.SqmEntity;

import lombok.Data;

/**
 * test实体类
 *
 */
@SqmEntity
@Data
public class EventmonitorTest {
    /**
     * Starting value for packetLossRatio, set apart from the -1 defaults of the other metrics.
     */
    private static final double PACT_LOSS_RATIO = 100.0;

    /**
     * id
     */
    private long id;
    /**
     * test_id(testid)
     */
    private long testId;    
    /**
     * event_id
     */
    private long eventId;    
    /**
     * name
     */
    private String eventName;    
    /**
     * start_time
     */
    private String startTime;    
    /**
     * end_time
     */
    private String endTime;    
    /**
     * test_type
     */
    private EnumTestType testType;
    /**
     * delay
     */
    private double delay = -1;
    /**
     * jitter
     */
    private double jitter = -1;
    /**
     * packet_loss_ratio
     */
    private double packetLossRatio = PACT_LOSS_RATIO;
    /**
     * mos
     */
    private double mos = -1;
    /**
     * r_value
     */
    @JsonProperty(value = "r_value")
    private double rValue = -1;
}
