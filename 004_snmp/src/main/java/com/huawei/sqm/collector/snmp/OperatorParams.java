package com.huawei.sqm.collector.snmp;

import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;

import lombok.Data;

/**
 * 
 * 执行器入参
 *
 */
@Data
public class OperatorParams {
    /**
     * 目标ip
     */
    private String targetIp;
    
    /**
     * SNMP属性
     */
    private SnmpProtocolPara snmpPara;
    
    /**
     * NE对象
     */  
    private NetworkElement ne; 

}
