/*
 * Two modes, applied once or repeatedly, and the constants carry no data.
 */
package com.huawei.sqm.common;

public enum EnumDSTMode {
    ONCE,
    REPEATING;
}
