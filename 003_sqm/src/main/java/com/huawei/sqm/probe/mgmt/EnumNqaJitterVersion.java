/*
 * The two Jitter instance versions; ExternalProbeExt defaults to VERSION_1.
 */
package com.huawei.sqm.probe.mgmt;

public enum EnumNqaJitterVersion {
    /**
     * Jitter版本一。
     */
    VERSION_1,

    /**
     * Jitter版本二
     */
    VERSION_2,
}
