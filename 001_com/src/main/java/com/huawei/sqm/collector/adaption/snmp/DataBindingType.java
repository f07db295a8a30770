/*
 * Four binding kinds, listed as plain constants with no fields or behavior.
 */
package com.huawei.sqm.collector.adaption.snmp;

public enum DataBindingType {
    FIXED,
    PROP,
    KEYVALUE,
    TRANSIENT
}
