/*
 * Data holder for a MIP: a MIPBase part plus a level, a MAC string, a creation type and an
 * operation mask, each read and written through a getter/setter pair with no checks.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties
public class MIPModel extends AbstractU2AMO implements U2AMO{

    /**
     * Starts as a fresh MIPBase, whose constructor already tags its fdn with MOC "MIP". setoBase
     * swaps the whole object and may store null, after which getoBase().getFdn() throws a
     * NullPointerException.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPModel")
    private MIPBase oBase = new MIPBase();

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPModel")
    private Integer poLevel;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPModel")
    private String poMac;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPModel")
    private Integer poCreateType;

    /**
     * Unlike the other fields, carries no AsnAnnotation.
     */
    private Integer poOperMask;

    public MIPBase getoBase() {
        return oBase;
    }

    public void setoBase(MIPBase oBase) {
        this.oBase = oBase;
    }

    public Integer getPoLevel() {
        return poLevel;
    }

    public void setPoLevel(Integer poLevel) {
        this.poLevel = poLevel;
    }

    public String getPoMac() {
        return poMac;
    }

    public void setPoMac(String poMac) {
        this.poMac = poMac;
    }

    public Integer getPoCreateType() {
        return poCreateType;
    }

    public void setPoCreateType(Integer poCreateType) {
        this.poCreateType = poCreateType;
    }

    public Integer getPoOperMask() {
        return poOperMask;
    }

    public void setPoOperMask(Integer poOperMask) {
        this.poOperMask = poOperMask;
    }
}
