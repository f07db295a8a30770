/*
 * Holds the parameters of a trace test as an extension of TestExt: fill text, data size, failure
 * and hop limits, packet count, timeout and trace mode, each with a default. Lombok's @Data
 * generates the accessors, and equality also compares the inherited TestExt fields because
 * callSuper is true.
 */
package com.huawei.sqm.network.test;

import com.huawei.sqm.common.TestExt;
import com.huawei.sqm.common.validator.NE;
import com.huawei.sqm.common.validator.Probe;
import com.huawei.sqm.common.validator.TestOnNeMax;
import com.huawei.sqm.common.validator.TestOnNeMin;
import com.huawei.sqm.common.validator.TestOnProbeLength;
import com.huawei.sqm.common.validator.TestOnProbeMax;
import com.huawei.sqm.common.validator.TestOnProbeMin;
import com.huawei.sqm.persistence.SqmEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Only dataSize (0 to 8100) and timeout (1 to 60) carry bounds in both the NE and Probe groups.
 * dataFill (length 1 to 230), maxFailures, maxTtl and packetCount are bounded only for Probe, and
 * traceMode has no bound. The three public string constants spell the field names traceMode,
 * timeout and dataSize.
 */
@SqmEntity
@Data
@EqualsAndHashCode(callSuper = true)
public class TraceTestExt extends TestExt {

    /** traceMode字段. */
    public static final String TRACE_MODE = "traceMode";

    /** timeout字段. */
    public static final String TIME_OUT = "timeout";

    /** dataSize字段. */
    public static final String DATA_SIZE = "dataSize";

    /**
     * 设置最大跳数为255.
     */
    private static final int MAX_TTL = 255;

    /**
     * 设置最大超时次数为10.
     */
    private static final int MAX_FAILURES = 10;

    /**
     * 设置报文发送个数为3个.
     */
    private static final int PACKTCOUNT = 3;

    /** dataFill字段. */
    @TestOnProbeLength(min = 1, max = 230, groups = { Probe.class })
    private String dataFill = "utrafficutraffic";

    /** dataSize字段. */
    @TestOnNeMin(value = 0, groups = { NE.class })
    @TestOnNeMax(value = 8100, groups = { NE.class })
    @TestOnProbeMin(value = 0, groups = { Probe.class })
    @TestOnProbeMax(value = 8100, groups = { Probe.class })
    private int dataSize;

    /** maxFailures字段. */
    @TestOnProbeMin(value = 1, groups = { Probe.class })
    @TestOnProbeMax(value = 255, groups = { Probe.class })
    private int maxFailures = MAX_FAILURES;

    /** maxTtl字段. */
    @TestOnProbeMin(value = 1, groups = { Probe.class })
    @TestOnProbeMax(value = 255, groups = { Probe.class })
    private int maxTtl = MAX_TTL;

    /** packetCount字段. */
    @TestOnProbeMin(value = 1, groups = { Probe.class })
    @TestOnProbeMax(value = 65535, groups = { Probe.class })
    private int packetCount = PACKTCOUNT;

    /** timeout字段. */
    @TestOnProbeMin(value = 1, groups = { Probe.class })
    @TestOnProbeMax(value = 60, groups = { Probe.class })
    @TestOnNeMin(value = 1, groups = { NE.class })
    @TestOnNeMax(value = 60, groups = { NE.class })
    private int timeout = 3;

    /** traceMode字段. */
    private EnumTraceMode traceMode = EnumTraceMode.ICMP;

}
