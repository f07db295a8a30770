/*
 * Plain mutable bean holding one network element's SNMP settings: v1/v2c read and write
 * communities, v3 user, engine, context and authentication/privacy settings, plus port, version,
 * repeat counts and poll timing. Text fields start as empty strings rather than null; authProtocol
 * and privProtocl start at 0.
 */
package com.huawei.sqm.collector.snmp.qx.model;

import lombok.Data;

@Data
public class QXSnmpPara {
    /**
     * 多次重复获取计数器默认值
     */
    private static final int REPEATCNT = 60;
    
    /**
     * 默认端口号
     */
    private static final int PORTNUM = 161;
    
    /**
     * 相邻2次数据采集的时间间隔默认值,单位秒
     */
    private static final int STATPOLLINTERVAL = 1800;
    
    /**
     * 相邻两个SNMP消息之间的默认时间间隔
     */
    private static final int CONFPOLLINTERVAL = 5;
    
    /* 
     *认证协议：0:无效；1:Sha（Secure Hash Algorithm）；2:Md5（Message Digest Algorithm 5）
     */
    private int authProtocol;
    
    /*认证口令*/
    private String authPswd = "";
    
    /*发送不同的SNMP消息之间的时间间隔，单位ms*/
    private int confPollInterval = CONFPOLLINTERVAL;
    
    /*SNMPV3的contextID*/
    private String contextID = "";
    
    /*context name*/
    private String contextName = "";
    
    /*snmpv3的加密、认证的通讯场景需要，必选项，一台NE中唯一*/
    private String engID = "";
    
    /*只读的community，SNMPV2使用*/
    private String getCommunity = "";
    
    /*重复获次数*/
    private int maxRepeatCnt = REPEATCNT;
    
    /*非重复获次数*/
    private int nonRepeatCnt = REPEATCNT;
    
    /*端口号*/
    private int portNum = PORTNUM;
    
    /*采集协议类型：0:无效；1:AES128(Advanced Encryption Standard)；2:DES（Data Encryption Standard）*/
    private int privProtocl;
    
    /*隐私口令*/
    private String privPswd = "";
    
    /*只写的community，SNMPV2使用*/
    private String setCommunity = "";
    
    /*0：SNMPV1版本,1:SNMPV2C版本*/
    private int snmpVersion = 1;
    
    /*数据采集周期时长,单位秒*/
    private int statPollInterval = STATPOLLINTERVAL;
    
    /*SNMPV3的用户名，作为网元唯一标识*/
    private String userName = "";
}
