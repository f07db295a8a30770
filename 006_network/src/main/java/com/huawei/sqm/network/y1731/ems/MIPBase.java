/*
 * Plain data holder for one MIP record: an EthOAMModelKey fdn that the constructor tags with MOC
 * "MIP", an MD ID and name, an MP ID, a CTP key and an interface name. Getters and setters only
 * read and write fields, with no checks. MIPModel embeds one of these as its base part.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Mip
 */
@JsonIgnoreProperties
public class MIPBase extends AbstractU2AMO implements U2AMO{

    /**
     * Created in the constructor, so it is non-null until setFdn replaces it, possibly with null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPBase")
    private EthOAMModelKey fdn;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPBase")
    private Integer poMDID;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPBase")
    private String poMDName;

    /**
     * Boxed but starts at 0 and is only written through an int setter, so the unboxing in
     * getPoMPID cannot meet null through this class's own methods.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPBase")
    private Integer poMPID = 0;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPBase")
    private EthOAMModelKey poCTPKey;

    /**
     * The only field here without an AsnAnnotation.
     */
    private String poIfName;

    public MIPBase() {
        fdn = new EthOAMModelKey();
        fdn.setStrMOC("MIP");
    }

    public int getPoMPID() {
        return poMPID;
    }

    public void setPoMPID(int poMPID) {
        this.poMPID = poMPID;
    }

    public EthOAMModelKey getFdn() {
        return fdn;
    }

    public void setFdn(EthOAMModelKey fdn) {
        this.fdn = fdn;
    }

    public Integer getPoMDID() {
        return poMDID;
    }

    public void setPoMDID(Integer poMDID) {
        this.poMDID = poMDID;
    }

    public String getPoMDName() {
        return poMDName;
    }

    public void setPoMDName(String poMDName) {
        this.poMDName = poMDName;
    }

    public EthOAMModelKey getPoCTPKey() {
        return poCTPKey;
    }

    public void setPoCTPKey(EthOAMModelKey poCTPKey) {
        this.poCTPKey = poCTPKey;
    }

    public String getPoIfName() {
        return poIfName;
    }

    public void setPoIfName(String poIfName) {
        this.poIfName = poIfName;
    }
}
