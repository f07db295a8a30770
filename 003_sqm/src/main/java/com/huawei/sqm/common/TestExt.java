package com.huawei.sqm.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.huawei.sqm.common.validator.Probe;
import com.huawei.sqm.common.validator.TestOnProbeMax;
import com.huawei.sqm.common.validator.TestOnProbeMin;

import lombok.EqualsAndHashCode;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * testextend abstract base class
 * </p>
 *
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
@EqualsAndHashCode
public abstract class TestExt implements Cloneable {


    public static final String ID = "id";

    public static final String FREQUENCY = "frequency";

    /**
     * 按需测试默认频率
     */
    public static final int FREQUENCY_ONDEMAND_DEFAULT = 30;
    /**
     * 频率上限
     */
    public static final int FREQUENCY_MAX = 604800;
    private static final int THREE_HANDRED = 300;

    /**
     * test task id
     */
    private long id;

    /**
     * 所设定探测测试的周期, 默认300s
     *
     */
    @TestOnProbeMin(value = 1L, groups = Probe.class)
    @TestOnProbeMax(value = FREQUENCY_MAX, groups = Probe.class)
    private int frequency = THREE_HANDRED;

    /**
     * 测试任务结果处理URL列表，以逗号分隔
     */
    private String resultProcessorUrls = StringUtils.EMPTY;

    /**
     * Gets resultProcessorUrlArray.
     *
     * @return resultProcessorUrlArray data
     */
    @JsonIgnore
    public String[] getResultProcessorUrlArray() {
        if (StringUtils.isEmpty(resultProcessorUrls)) {
            return new String[0];
        }
        return resultProcessorUrls.split(",");
    }

    /**
     * Gets id.
     *
     * @return id data
     */
    public long getId() {
        return id;
    }

    /**
     * Gets frequency.
     *
     * @return frequency data
     */
    public int getFrequency() {
        return frequency;
    }

    /**
     * Gets resultProcessorUrls.
     *
     * @return resultProcessorUrls data
     */
    public String getResultProcessorUrls() {
        return resultProcessorUrls;
    }

    /**
     * Setter for property 'id'.
     *
     * @param id Value to set for property 'id'.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Setter for property 'frequency'.
     *
     * @param frequency Value to set for property 'frequency'.
     */
    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    /**
     * Setter for property 'resultProcessorUrls'.
     *
     * @param resultProcessorUrls Value to set for property 'resultProcessorUrls'.
     */
    public void setResultProcessorUrls(String resultProcessorUrls) {
        this.resultProcessorUrls = resultProcessorUrls;
    }
}
