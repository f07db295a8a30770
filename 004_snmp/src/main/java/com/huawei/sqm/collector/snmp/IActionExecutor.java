/*
 * Contract for executors that build index entries and run actions, either one at a time through
 * execAction or a whole operation through an execute method.
 */
package com.huawei.sqm.collector.snmp;

import com.huawei.sqm.collector.adaption.snmp.SnmpActionInfo;
import com.huawei.sqm.collector.adaption.snmp.SnmpOperInfo;
import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;

import java.util.List;

/**
 * 1.封装了给定Action的具体执行操作；
 * 2.入参是：得到系统的连接、得到索引值
 */
public interface IActionExecutor {
    /**
     * Runs an operation with its connection details bundled in OperatorParams, sharing
     * snmpGetResults across its actions.
     */
    public List<?> execute(OperatorParams params, SnmpOperInfo snmpOper, List<Object> snmpGetResults,
                                    Object... args);

    public List<?> execute(String targetIp,SnmpProtocolPara protocolPara,
                           NetworkElement ne, SnmpOperInfo operInfo,
                           Object... args);

    /**
     * Builds the argument/index pairs that execAction then sends.
     */
    public Entry[] makeEntry(SnmpOperInfo snmpOper, SnmpActionInfo snmpAct, Object... args);

    /**
     * 执行给定的动作
     */
    public List<SnmpOperResult> execAction(OperatorParams params, Entry[] entries,
                                           SnmpActionInfo snmpAct, List<Object> snmpGetResults,
                                           Object... args);

}
