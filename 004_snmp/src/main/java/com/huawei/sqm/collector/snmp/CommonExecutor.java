/*
 * Default executor. For each action in the operation's chain it builds entries with makeEntry,
 * runs execAction, and collects all returned results in chain order.
 */
package com.huawei.sqm.collector.snmp;

import com.huawei.sqm.collector.adaption.snmp.SnmpActionInfo;
import com.huawei.sqm.collector.adaption.snmp.SnmpOperInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一般性的运算操作
 */
public class CommonExecutor extends AbstractExecutor {

    public CommonExecutor(String name) {
        super(name);
    }

    @Override
    public List<?> execute(OperatorParams params, SnmpOperInfo snmpOper,
            List<Object> snmpGetResults, Object... args) {
        // 构造索引（传入的索引 + operInfo中的索引）
        List<Object> execResults = new ArrayList<Object>();
        // snmpGetResults is shared across actions, so values read earlier are visible to later
        // actions. Bulk reads add only to that list, not to the returned one.
        List<SnmpActionInfo> actions = snmpOper.getActionChain();
        for (SnmpActionInfo act : actions) {
            //1.获取索引
            Entry[] entries = this.makeEntry(snmpOper, act, args);
            //2.实施操作
            List<?> execResult = this
                    .execAction(params, entries, act, snmpGetResults, args);
            execResults.addAll(execResult);
        }
        return execResults;

    }
}
