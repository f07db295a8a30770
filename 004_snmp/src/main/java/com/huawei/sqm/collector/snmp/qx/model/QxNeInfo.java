/*
 * Links one network element's id, name and address to the SNMP settings used to reach it and to an
 * ExtendedQxDevInfo record.
 */
package com.huawei.sqm.collector.snmp.qx.model;

import lombok.Data;

@Data
public class QxNeInfo {
    
    /**
     * Only address has a non-null default; neName, extendedQxDevInfo and snmpPara start as null.
     */
    private String address = "";

    private int neId;

    private String neName;

    private ExtendedQxDevInfo extendedQxDevInfo;

    private QXSnmpPara snmpPara;

    public String getAddress() {
        return address;
    }

    public int getNeId() {
        return neId;
    }

    public String getNeName() {
        return neName;
    }

    public ExtendedQxDevInfo getExtendedQxDevInfo() {
        return extendedQxDevInfo;
    }

    public QXSnmpPara getSnmpPara() {
        return snmpPara;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNeId(int neId) {
        this.neId = neId;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    public void setExtendedQxDevInfo(ExtendedQxDevInfo extendedQxDevInfo) {
        this.extendedQxDevInfo = extendedQxDevInfo;
    }

    public void setSnmpPara(QXSnmpPara snmpPara) {
        this.snmpPara = snmpPara;
    }
}
