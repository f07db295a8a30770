/*
 * Adds the write direction to ReadDataBinder, building an SNMP4J Variable from a property value.
 */
package com.huawei.sqm.collector.adaption.snmp;

import org.snmp4j.smi.Variable;

public interface ReadWriteDataBinder extends ReadDataBinder {
    int TWO = 2;

    int THREE = 3;

    int FOUR = 4;

    int INTERVAL = 1000;

    Variable toVariable(Object propVal);
}
