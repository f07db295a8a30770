/*
 * Carries the NE id, user id, MD and MA names, MEP id, twelve receive enable flags, peer address,
 * VC id and a return value as a mutable bean that other code fills through setters and reads
 * through getters. Every field carries an AsnAnnotation naming the QAsnMeasureRecEnableReq class,
 * which ties it to that ASN type for whatever code reads the annotation; the class itself does no
 * encoding. No method checks, converts or links values, so setters may be called in any order and
 * any value is stored as given.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * With no arguments the annotation lists no property names and leaves ignoreUnknown at false, so
 * Jackson keeps its usual handling of unknown JSON properties.
 */
@JsonIgnoreProperties
public class MeasureRecEnableRsp extends AbstractU2AMO implements U2AMO {

    /**
     * The NE id is a String here, unlike the int ids beside it, and stays null until set.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private String iNEID;

    /**
     * Starts at Java's default of 0, so an unset user id cannot be told apart from an explicit 0.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iUserID;

    /**
     * Starts as an empty string rather than null, so reading it before any set returns "" while
     * strMAName below returns null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private String strMDName = "";

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private String strMAName;

    /**
     * The MEP id and all twelve enable flags below start at -1 instead of 0, so a value never set
     * reads back as -1 and stays distinct from an explicit 0.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int iMepID = -1;

    /**
     * The flags come in four groups of three (base, C and C8021p) for OneDelay, TwoDelay,
     * SingleLoss and DualLoss; each is an independent int with no shared range check.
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
     * Peer address and VC id keep Java's defaults, null and 0, unlike the flags above.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private String poStrPeerIP;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private int poiVcID;

    /**
     * Null until set.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecEnableReq")
    private ErrInfoReturn oReturn;

    /**
     * Each accessor reads or writes its field directly; the names keep the field's lowercase
     * prefix after get or set, as getiNEID shows, so callers must match that spelling.
     */
    public String getiNEID() {
        return this.iNEID;
    }

    public void setiNEID(String iNEID) {
        this.iNEID = iNEID;
    }

    public int getiUserID() {
        return this.iUserID;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    /**
     * Returns -1 when no MEP id has been set.
     */
    public int getiMepID() {
        return this.iMepID;
    }

    public void setiMepID(int iMepID) {
        this.iMepID = iMepID;
    }

    public int getiEnableOneDelayReceive() {
        return this.iEnableOneDelayReceive;
    }

    public void setiEnableOneDelayReceive(int iEnableOneDelayReceive) {
        this.iEnableOneDelayReceive = iEnableOneDelayReceive;
    }

    public int getiEnableOneDelayReceiveC() {
        return this.iEnableOneDelayReceiveC;
    }

    public void setiEnableOneDelayReceiveC(int iEnableOneDelayReceiveC) {
        this.iEnableOneDelayReceiveC = iEnableOneDelayReceiveC;
    }

    public int getiEnableOneDelayReceiveC8021p() {
        return this.iEnableOneDelayReceiveC8021p;
    }

    public void setiEnableOneDelayReceiveC8021p(int iEnableOneDelayReceiveC8021p) {
        this.iEnableOneDelayReceiveC8021p = iEnableOneDelayReceiveC8021p;
    }

    public int getiEnableTwoDelayReceive() {
        return this.iEnableTwoDelayReceive;
    }

    public void setiEnableTwoDelayReceive(int iEnableTwoDelayReceive) {
        this.iEnableTwoDelayReceive = iEnableTwoDelayReceive;
    }

    public int getiEnableTwoDelayReceiveC() {
        return this.iEnableTwoDelayReceiveC;
    }

    public void setiEnableTwoDelayReceiveC(int iEnableTwoDelayReceiveC) {
        this.iEnableTwoDelayReceiveC = iEnableTwoDelayReceiveC;
    }

    public int getiEnableTwoDelayReceiveC8021p() {
        return this.iEnableTwoDelayReceiveC8021p;
    }

    public void setiEnableTwoDelayReceiveC8021p(int iEnableTwoDelayReceiveC8021p) {
        this.iEnableTwoDelayReceiveC8021p = iEnableTwoDelayReceiveC8021p;
    }

    public int getiEnableSingleLossReceive() {
        return this.iEnableSingleLossReceive;
    }

    public void setiEnableSingleLossReceive(int iEnableSingleLossReceive) {
        this.iEnableSingleLossReceive = iEnableSingleLossReceive;
    }

    public int getiEnableSingleLossReceiveC() {
        return this.iEnableSingleLossReceiveC;
    }

    public void setiEnableSingleLossReceiveC(int iEnableSingleLossReceiveC) {
        this.iEnableSingleLossReceiveC = iEnableSingleLossReceiveC;
    }

    public int getiEnableSingleLossReceiveC8021p() {
        return this.iEnableSingleLossReceiveC8021p;
    }

    public void setiEnableSingleLossReceiveC8021p(int iEnableSingleLossReceiveC8021p) {
        this.iEnableSingleLossReceiveC8021p = iEnableSingleLossReceiveC8021p;
    }

    public int getiEnableDualLossReceive() {
        return this.iEnableDualLossReceive;
    }

    public void setiEnableDualLossReceive(int iEnableDualLossReceive) {
        this.iEnableDualLossReceive = iEnableDualLossReceive;
    }

    public int getiEnableDualLossReceiveC() {
        return this.iEnableDualLossReceiveC;
    }

    public void setiEnableDualLossReceiveC(int iEnableDualLossReceiveC) {
        this.iEnableDualLossReceiveC = iEnableDualLossReceiveC;
    }

    public int getiEnableDualLossReceiveC8021p() {
        return this.iEnableDualLossReceiveC8021p;
    }

    public void setiEnableDualLossReceiveC8021p(int iEnableDualLossReceiveC8021p) {
        this.iEnableDualLossReceiveC8021p = iEnableDualLossReceiveC8021p;
    }

    public ErrInfoReturn getoReturn() {
        return this.oReturn;
    }

    public void setoReturn(ErrInfoReturn oReturn) {
        this.oReturn = oReturn;
    }

    /**
     * These name, peer and VC accessors follow oReturn in order but work the same direct way as
     * the ones above.
     */
    public String getStrMDName() {
        return this.strMDName;
    }

    public void setStrMDName(String strMDName) {
        this.strMDName = strMDName;
    }

    public String getStrMAName() {
        return this.strMAName;
    }

    public void setStrMAName(String strMAName) {
        this.strMAName = strMAName;
    }

    /**
     * Returns null until a peer address is set.
     */
    public String getPoStrPeerIP() {
        return this.poStrPeerIP;
    }

    public void setPoStrPeerIP(String poStrPeerIP) {
        this.poStrPeerIP = poStrPeerIP;
    }

    /**
     * Returns 0 when no VC id has been set.
     */
    public int getPoiVcID() {
        return this.poiVcID;
    }

    public void setPoiVcID(int poiVcID) {
        this.poiVcID = poiVcID;
    }
}
