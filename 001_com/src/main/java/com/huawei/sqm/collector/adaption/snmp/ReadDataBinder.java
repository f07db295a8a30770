/*
 * Turns an SNMP4J Variable into a plain Java object through one method.
 */
package com.huawei.sqm.collector.adaption.snmp;

import org.snmp4j.smi.Variable;

public interface ReadDataBinder extends DataBinder {
    Object parseVariable(Variable variable);
}
