/*
 * Turns the SNMP4J variable bindings returned for an action into a typed result object.
 */
package com.huawei.sqm.collector.snmp;

import com.huawei.sqm.collector.adaption.snmp.SnmpActionInfo;

import org.snmp4j.smi.VariableBinding;

public interface ISnmpResultPopulate<T> {
    public T populate(VariableBinding[] vbs,SnmpActionInfo action);
}
