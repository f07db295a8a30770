package com.huawei.sqm.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * <p>
 * 测量结果抽象类
 * </p>
 *
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public abstract class TestResult {

    /**
     * 百分比换算基数
     */
    public static final float PERCENTAGE = 100F;

    /**
     * 百分比换算基数
     */
    public static final float PERCENTAGE_100 = 100f;

    /**
     * 设置结果默认值
     */
    public static final int UNSET_VALUE = -1;

    /**
     * 本次数据测试时间
     */
    private long testTime;

    /**
     * 上报测试结果的时间
     */
    private long reportTime;
    /**
     *  执行的测试任务id
     */
    private long testId;

    /**
     * 结果数据结果状态
     */
    private EnumTestResultState resultState = EnumTestResultState.OK;
    /**
     * 会话的完成状态
     */
    private EnumTestCompletions completions = EnumTestCompletions.SUCCESS;
    /**
     * 测试是否结束
     */
    private EnumTestFinished testFinished = EnumTestFinished.FINISH;
    /**
     * 资源实例标识
     */
    private long resInsId;

    /**
     * 插入时间
     */
    private long insertTimeId;

    /**
     * 测试类型
     *
     * @return 测试类型
     */
    @JsonIgnore
    public abstract EnumTestType getTestType();

    /**
     * 聚合数据结果
     */
    public void calculate() {
        throw new IllegalArgumentException("not support method, please check your code");
    }

    /**
     * Gets testTime.
     *
     * @return testTime data
     */
    public long getTestTime() {
        return testTime;
    }

    /**
     * Gets reportTime.
     *
     * @return reportTime data
     */
    public long getReportTime() {
        return reportTime;
    }

    /**
     * Gets testId.
     *
     * @return testId data
     */
    public long getTestId() {
        return testId;
    }

    /**
     * Gets resultState.
     *
     * @return resultState data
     */
    public EnumTestResultState getResultState() {
        return resultState;
    }

    /**
     * Gets completions.
     *
     * @return completions data
     */
    public EnumTestCompletions getCompletions() {
        return completions;
    }

    /**
     * Gets testFinished.
     *
     * @return testFinished data
     */
    public EnumTestFinished getTestFinished() {
        return testFinished;
    }

    /**
     * Gets resInsId.
     *
     * @return resInsId data
     */
    public long getResInsId() {
        return resInsId;
    }

    /**
     * Gets insertTimeId.
     *
     * @return insertTimeId data
     */
    public long getInsertTimeId() {
        return insertTimeId;
    }

    /**
     * Setter for property 'testTime'.
     *
     * @param testTime Value to set for property 'testTime'.
     */
    public void setTestTime(long testTime) {
        this.testTime = testTime;
    }

    /**
     * Setter for property 'reportTime'.
     *
     * @param reportTime Value to set for property 'reportTime'.
     */
    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    /**
     * Setter for property 'testId'.
     *
     * @param testId Value to set for property 'testId'.
     */
    public void setTestId(long testId) {
        this.testId = testId;
    }

    /**
     * Setter for property 'resultState'.
     *
     * @param resultState Value to set for property 'resultState'.
     */
    public void setResultState(EnumTestResultState resultState) {
        this.resultState = resultState;
    }

    /**
     * Setter for property 'completions'.
     *
     * @param completions Value to set for property 'completions'.
     */
    public void setCompletions(EnumTestCompletions completions) {
        this.completions = completions;
    }

    /**
     * Setter for property 'testFinished'.
     *
     * @param testFinished Value to set for property 'testFinished'.
     */
    public void setTestFinished(EnumTestFinished testFinished) {
        this.testFinished = testFinished;
    }

    /**
     * Setter for property 'resInsId'.
     *
     * @param resInsId Value to set for property 'resInsId'.
     */
    public void setResInsId(long resInsId) {
        this.resInsId = resInsId;
    }

    /**
     * Setter for property 'insertTimeId'.
     *
     * @param insertTimeId Value to set for property 'insertTimeId'.
     */
    public void setInsertTimeId(long insertTimeId) {
        this.insertTimeId = insertTimeId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TestResult)) {
            return false;
        }
        TestResult other = (TestResult) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.getTestTime() != other.getTestTime()) {
            return false;
        }
        if (this.getReportTime() != other.getReportTime()) {
            return false;
        }
        if (this.getTestId() != other.getTestId()) {
            return false;
        }
        Object this$resultState = this.getResultState();
        Object other$resultState = other.getResultState();
        if (this$resultState == null ? other$resultState != null : !this$resultState.equals(other$resultState)) {
            return false;
        }
        Object this$completions = this.getCompletions();
        Object other$completions = other.getCompletions();
        if (this$completions == null ? other$completions != null : !this$completions.equals(other$completions)) {
            return false;
        }
        Object this$testFinished = this.getTestFinished();
        Object other$testFinished = other.getTestFinished();
        if (this$testFinished == null ? other$testFinished != null : !this$testFinished.equals(other$testFinished)) {
            return false;
        }
        if (this.getResInsId() != other.getResInsId()) {
            return false;
        }
        if (this.getInsertTimeId() != other.getInsertTimeId()) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TestResult;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $testTime = this.getTestTime();
        result = result * PRIME + (int) ($testTime >>> 32 ^ $testTime);
        final long $reportTime = this.getReportTime();
        result = result * PRIME + (int) ($reportTime >>> 32 ^ $reportTime);
        final long $testId = this.getTestId();
        result = result * PRIME + (int) ($testId >>> 32 ^ $testId);
        final Object $resultState = this.getResultState();
        result = result * PRIME + ($resultState == null ? 43 : $resultState.hashCode());
        final Object $completions = this.getCompletions();
        result = result * PRIME + ($completions == null ? 43 : $completions.hashCode());
        final Object $testFinished = this.getTestFinished();
        result = result * PRIME + ($testFinished == null ? 43 : $testFinished.hashCode());
        final long $resInsId = this.getResInsId();
        result = result * PRIME + (int) ($resInsId >>> 32 ^ $resInsId);
        final long $insertTimeId = this.getInsertTimeId();
        result = result * PRIME + (int) ($insertTimeId >>> 32 ^ $insertTimeId);
        return result;
    }

    @Override
    public String toString() {
        return "TestResult(testTime=" + this.getTestTime() + ", reportTime=" + this.getReportTime() + ", testId=" + this.getTestId() + ", resultState=" + this.getResultState() + ", completions=" + this.getCompletions() + ", testFinished=" + this.getTestFinished() + ", resInsId=" + this.getResInsId() + ", insertTimeId=" + this.getInsertTimeId() + ")";
    }
}
