/*
 * Four sender kinds, and the constants carry no data or behaviour.
 */
package com.huawei.sqm.common;

public enum EnumSenderType {
    NA,
    CONTINUAL,
    ONDEMAND,
    THIRDPART;
}
