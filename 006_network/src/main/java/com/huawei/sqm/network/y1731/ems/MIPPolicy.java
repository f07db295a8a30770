/*
 * Data holder for a MIP policy keyed by NE ID, MD name and a UniResID CTP key, plus a MIP type and
 * a creation type. Each annotation gives both the QAsnMIPPolicy class and a field name. That field
 * name differs from the Java name for neId, poMDName and createType.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties
public class MIPPolicy extends AbstractU2AMO implements U2AMO {

    /**
     * Defaults to -1 rather than 0, so a policy whose NE ID was never set keeps -1. The same holds
     * for createType.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPPolicy" , AsnFieldName = "neid")
    private int neId = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPPolicy" , AsnFieldName = "postrMDName")
    private String poMDName;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPPolicy" , AsnFieldName = "poCTPKey")
    private UniResID poCTPKey;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPPolicy" , AsnFieldName = "poMipType")
    private Integer poMipType;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPPolicy" , AsnFieldName = "iCreateType")
    private int createType = -1;

    /**
     * The accessor is spelled PoCtpKey while the field is poCTPKey, so bean-style tools see a
     * property named poCtpKey.
     */
    public UniResID getPoCtpKey() {
        return poCTPKey;
    }

    public void setPoCtpKey(UniResID poCTPKey) {
        this.poCTPKey = poCTPKey;
    }

    public int getNeId() {
        return neId;
    }

    public void setNeId(int neId) {
        this.neId = neId;
    }

    public String getPoMDName() {
        return poMDName;
    }

    public void setPoMDName(String poMDName) {
        this.poMDName = poMDName;
    }

    public Integer getPoMipType() {
        return poMipType;
    }

    public void setPoMipType(Integer poMipType) {
        this.poMipType = poMipType;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }
}
