/*
 * Holds the identity of one MEP: the ID and name of its MD and its MA, its MPID, and a key object.
 * The constructor presets the three IDs to -1 and the two names to non-null values but leaves the
 * key's MOC unset; MEPModel sets it to "MEP" on the base it creates.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties
public class MEPBase extends AbstractU2AMO implements U2AMO
{
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPBase")
    private EthOAMModelKey fdn;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPBase")
    private int iMDID;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPBase")
    private String strMDName = "";
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPBase")
    private int iMAID;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPBase")
    private String strMAName = "";
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPBase")
    private int iMPID;

    public MEPBase()
    {
        super();
        // A new key with no MOC; a base passed in through MEPModel.setOBase keeps whatever MOC its
        // own key has.
        fdn = new EthOAMModelKey();
        iMDID = -1;
        iMAID = -1;
        iMPID = -1;
        strMDName = "";
        strMAName = "";
    }

    public int getiMDID()
    {
        return iMDID;
    }

    public void setiMDID(int iMDID)
    {
        this.iMDID = iMDID;
    }

    public int getiMAID()
    {
        return iMAID;
    }

    public void setiMAID(int iMAID)
    {
        this.iMAID = iMAID;
    }

    /**
     * Returns -1 until set; MEPModel.toString prints this value.
     */
    public int getiMPID()
    {
        return iMPID;
    }

    public void setiMPID(int iMPID)
    {
        this.iMPID = iMPID;
    }
    
    public EthOAMModelKey getFdn() {
        return fdn;
    }

    public void setFdn(EthOAMModelKey fdn) {
        this.fdn = fdn;
    }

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

}
