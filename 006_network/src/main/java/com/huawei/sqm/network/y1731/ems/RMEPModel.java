/*
 * Models an RMEP record as a MEPBase plus MAC address, port trigger, status and operation mask,
 * with a SingleResult for the outcome. The constructor builds the MEPBase eagerly and stamps its
 * FDN with the MOC "RMEP", so every new instance is tagged before any setter runs.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties
public class RMEPModel extends AbstractU2AMO implements U2AMO {

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnRMEPModel")
    private MEPBase oBase = new MEPBase();

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnRMEPModel")
    private String poMACAddr;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnRMEPModel")
    private int poPortTrigger;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnRMEPModel")
    private int poStatus;

    /**
     * The only field here without an AsnAnnotation.
     */
    private int poOperMask;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnRMEPModel")
    private SingleResult oReturn;

    public SingleResult getoReturn() {
        return oReturn;
    }

    public void setoReturn(SingleResult oSingleReturn) {
        this.oReturn = oSingleReturn;
    }

    /**
     * Runs on the field's freshly built MEPBase; setoBase later swaps in a whole new base, which
     * keeps "RMEP" only if its own FDN already has it.
     */
    public RMEPModel() {
        this.oBase.getFdn().setStrMOC("RMEP");
    }

    /**
     * This final pair and getPoMACAddr/setPoMACAddr read and write the same poMACAddr field, so
     * either pair sees the other's writes.
     */
    public final String getMACAddr() {
        return poMACAddr;
    }

    public final void setMACAddr(String poMACAddr) {
        this.poMACAddr = poMACAddr;
    }

    public final int getPoPortTrigger() {
        return poPortTrigger;
    }

    public final void setPoPortTrigger(int poPortTrigger) {
        this.poPortTrigger = poPortTrigger;
    }

    public MEPBase getoBase() {
        return oBase;
    }

    public void setoBase(MEPBase oBase) {
        this.oBase = oBase;
    }

    public String getPoMACAddr() {
        return poMACAddr;
    }

    public void setPoMACAddr(String poMACAddr) {
        this.poMACAddr = poMACAddr;
    }

    public int getPoStatus() {
        return poStatus;
    }

    public void setPoStatus(int poStatus) {
        this.poStatus = poStatus;
    }

    public int getPoOperMask() {
        return poOperMask;
    }

    public void setPoOperMask(int poOperMask) {
        this.poOperMask = poOperMask;
    }
}
