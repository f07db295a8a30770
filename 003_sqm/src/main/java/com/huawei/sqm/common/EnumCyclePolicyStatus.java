/*
 * Run state of a cycle test policy, either running or stopped.
 */
package com.huawei.sqm.common;

public enum EnumCyclePolicyStatus {
    /**
     * 运行
     */
    RUNNING,
    /**
     * 停止
     */
    STOPPED;
}
