/*
 * Empty marker type that the derived, index and read binders extend.
 */
package com.huawei.sqm.collector.adaption.snmp;

public interface DataBinder {
}
