/*
 * Operator that passes each get or set straight to the executor registered under the operation's
 * name, with no transitions between actions.
 */
package com.huawei.sqm.collector.snmp;

import com.huawei.sqm.collector.adaption.snmp.SnmpOperInfo;
import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;

import java.util.List;

/**
 * snmp全部都是单次的简单运算。
 */
public class DefaultSnmpOperator implements Operator {

    public DefaultSnmpOperator() {

    }



    @Override
    public List<?> executeGet(OperatorParams params, Object operInfo,
            List<Object> snmpGetResults, Object... args) {
        SnmpOperInfo snmpOper = (SnmpOperInfo) operInfo;
        ActionExecutorFactory executorFactory = ActionExecutorFactory.getInstance();
        IActionExecutor executor = executorFactory.getExecutor(snmpOper.getName());
        // If neither the name nor "common" is registered, the executor is null and this returns
        // null instead of a list.
        return null == executor ? null : executor.execute(params, snmpOper,
                snmpGetResults, args);
    }

    @Override
    public List<?> executeSet(String targetIp, SnmpProtocolPara snmpPara, NetworkElement ne, Object operator, Object... args) {
        SnmpOperInfo snmpOper = (SnmpOperInfo) operator;

        ActionExecutorFactory executorFactory = ActionExecutorFactory.getInstance();
        IActionExecutor executor = executorFactory.getExecutor(snmpOper.getName());
        // The set path calls the direct execute, which runs the whole action chain with the
        // operation's own indices; args is not passed on.
        return executor.execute(targetIp, snmpPara, ne, snmpOper);
    }
}
