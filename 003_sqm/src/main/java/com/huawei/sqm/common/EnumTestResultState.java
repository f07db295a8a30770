/*
 * Two-valued test result, OK or FAILED, with no attached data.
 */
package com.huawei.sqm.common;

public enum EnumTestResultState {
    OK,
    FAILED;
}
