/*
 * Holds the parameters of one enable request: NE ID and user ID, MD and MA names, a MEP ID, twelve
 * int enable switches, and a peer IP, VC ID, map type and direction. Getter/setter pairs only copy
 * fields in and out, with no checks or derived values, so whatever the caller stores is what the
 * request carries. MeasureRecBatchEnableReq collects these in its list. Each field bears the same
 * QAsnMeasureRecEnableReq AsnAnnotation without a separate field name.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties
public class MeasureRecEnableReq extends AbstractU2AMO implements U2AMO{

    /**
     * Held as a String, unlike the int NE ID in MIPPolicy.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private String iNEID;

    /**
     * Plain int, so an unset user ID reads as 0.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iUserID;

    /**
     * Defaults to the empty string, while strMAName defaults to null. setStrMDName can still store
     * null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private String strMDName = "";

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private String strMAName;

    /**
     * Defaults to -1, so a request built without setiMepID carries -1 instead of the int default
     * 0.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iMepID = -1;

    /**
     * Twelve enable switches follow, in four groups of three: one-way delay, two-way delay, single
     * loss and dual loss. Each group has a plain, a C and a C8021p variant. Every switch defaults
     * to -1, so one never set stays distinguishable from one set to 0.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iEnableOneDelayReceive = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iEnableOneDelayReceiveC = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iEnableOneDelayReceiveC8021p = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iEnableTwoDelayReceive = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iEnableTwoDelayReceiveC = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iEnableTwoDelayReceiveC8021p = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iEnableSingleLossReceive = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iEnableSingleLossReceiveC = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iEnableSingleLossReceiveC8021p = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iEnableDualLossReceive = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iEnableDualLossReceiveC = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iEnableDualLossReceiveC8021p = -1;

    /**
     * Null until set, and stored as given with no format check.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private String poStrPeerIP;

    /**
     * This and the next two ints have no sentinel default and start at 0, so an unset value cannot
     * be told apart from an explicit 0.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int poiVcID;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int poiMapType;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int poiDirection;

    /**
     * Accessors keep the field's lowercase i or po prefix right after get/set, as in getiNEID, so
     * callers must match that spelling.
     */
    public String getiNEID() {
        return iNEID;
    }

    public void setiNEID(String iNEID) {
        this.iNEID = iNEID;
    }

    /**
     * Returns 0 when setiUserID was never called.
     */
    public int getiUserID() {
        return iUserID;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    /**
     * Returns -1 until setiMepID is called.
     */
    public int getiMepID() {
        return iMepID;
    }

    public void setiMepID(int iMepID) {
        this.iMepID = iMepID;
    }

    /**
     * Each enable getter/setter pair from here on only copies the int. No range is enforced, so
     * any int, including -1, passes through.
     */
    public int getiEnableOneDelayReceive() {
        return iEnableOneDelayReceive;
    }

    public void setiEnableOneDelayReceive(int iEnableOneDelayReceive) {
        this.iEnableOneDelayReceive = iEnableOneDelayReceive;
    }

    public int getiEnableOneDelayReceiveC() {
        return iEnableOneDelayReceiveC;
    }

    public void setiEnableOneDelayReceiveC(int iEnableOneDelayReceiveC) {
        this.iEnableOneDelayReceiveC = iEnableOneDelayReceiveC;
    }

    public int getiEnableOneDelayReceiveC8021p() {
        return iEnableOneDelayReceiveC8021p;
    }

    public void setiEnableOneDelayReceiveC8021p(int iEnableOneDelayReceiveC8021p) {
        this.iEnableOneDelayReceiveC8021p = iEnableOneDelayReceiveC8021p;
    }

    public int getiEnableTwoDelayReceive() {
        return iEnableTwoDelayReceive;
    }

    public void setiEnableTwoDelayReceive(int iEnableTwoDelayReceive) {
        this.iEnableTwoDelayReceive = iEnableTwoDelayReceive;
    }

    public int getiEnableTwoDelayReceiveC() {
        return iEnableTwoDelayReceiveC;
    }

    public void setiEnableTwoDelayReceiveC(int iEnableTwoDelayReceiveC) {
        this.iEnableTwoDelayReceiveC = iEnableTwoDelayReceiveC;
    }

    public int getiEnableTwoDelayReceiveC8021p() {
        return iEnableTwoDelayReceiveC8021p;
    }

    public void setiEnableTwoDelayReceiveC8021p(int iEnableTwoDelayReceiveC8021p) {
        this.iEnableTwoDelayReceiveC8021p = iEnableTwoDelayReceiveC8021p;
    }

    public int getiEnableSingleLossReceive() {
        return iEnableSingleLossReceive;
    }

    public void setiEnableSingleLossReceive(int iEnableSingleLossReceive) {
        this.iEnableSingleLossReceive = iEnableSingleLossReceive;
    }

    public int getiEnableSingleLossReceiveC() {
        return iEnableSingleLossReceiveC;
    }

    public void setiEnableSingleLossReceiveC(int iEnableSingleLossReceiveC) {
        this.iEnableSingleLossReceiveC = iEnableSingleLossReceiveC;
    }

    public int getiEnableSingleLossReceiveC8021p() {
        return iEnableSingleLossReceiveC8021p;
    }

    public void setiEnableSingleLossReceiveC8021p(int iEnableSingleLossReceiveC8021p) {
        this.iEnableSingleLossReceiveC8021p = iEnableSingleLossReceiveC8021p;
    }

    public int getiEnableDualLossReceive() {
        return iEnableDualLossReceive;
    }

    public void setiEnableDualLossReceive(int iEnableDualLossReceive) {
        this.iEnableDualLossReceive = iEnableDualLossReceive;
    }

    public int getiEnableDualLossReceiveC() {
        return iEnableDualLossReceiveC;
    }

    public void setiEnableDualLossReceiveC(int iEnableDualLossReceiveC) {
        this.iEnableDualLossReceiveC = iEnableDualLossReceiveC;
    }

    public int getiEnableDualLossReceiveC8021p() {
        return iEnableDualLossReceiveC8021p;
    }

    public void setiEnableDualLossReceiveC8021p(int iEnableDualLossReceiveC8021p) {
        this.iEnableDualLossReceiveC8021p = iEnableDualLossReceiveC8021p;
    }

    /**
     * Returns "" on a fresh object, not null.
     */
    public String getStrMDName() {
        return strMDName;
    }

    public void setStrMDName(String strMDName) {
        this.strMDName = strMDName;
    }

    public String getStrMAName() {
        return strMAName;
    }

    public void setStrMAName(String strMAName) {
        this.strMAName = strMAName;
    }

    public String getPoStrPeerIP() {
        return poStrPeerIP;
    }

    public void setPoStrPeerIP(String poStrPeerIP) {
        this.poStrPeerIP = poStrPeerIP;
    }

    /**
     * Returns 0 on a fresh request, as do getPoiMapType and getPoiDirection.
     */
    public int getPoiVcID() {
        return poiVcID;
    }

    public void setPoiVcID(int poiVcID) {
        this.poiVcID = poiVcID;
    }

    public int getPoiMapType() {
        return poiMapType;
    }

    public void setPoiMapType(int poiMapType) {
        this.poiMapType = poiMapType;
    }

    public int getPoiDirection() {
        return poiDirection;
    }

    public void setPoiDirection(int poiDirection) {
        this.poiDirection = poiDirection;
    }
}
