/*
 * Converts between a property value and an index segment, one method per direction.
 */
package com.huawei.sqm.collector.adaption.snmp;

public interface IndexDataBinder extends DataBinder {
    Object toIndexSegment(Object propVal);

    Object parseIndexSegment(Object indexSegment);
}
