package com.huawei.sqm.collector.snmp;

import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;

import java.util.List;

/**
 * 
 * Snmp执行器接口，统一获取、设置的执行
 *
 */
public interface Operator {
    
    /**
     * 获取的执行方法
     * @param operatorParams	执行器入参
     * @param operation		操作信息
     * @param snmpGetResults	查询结果列表
     * @param obj		请求要传送的数据
     * @return 			结果数据
     */
    List<?> executeGet(OperatorParams operatorParams, Object operation, List<Object> snmpGetResults, Object... obj);
    
    /**
     * 设置的执行方法
     */
    List<?> executeSet(String targetIp, SnmpProtocolPara snmpPara, NetworkElement ne, Object operation, Object... obj);
}
