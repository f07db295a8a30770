/*
 * Identifies one measurement instance by an NE ID string and a name string, both tagged against
 * QAsnOAMMeasureIndex.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties
public class EthOAMLMDMInstanceKey extends AbstractU2AMO implements U2AMO
{
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureIndex", AsnFieldName = "neID")
    private String neID;

    /**
     * The Java field instanceFDN is paired with strName on the ASN side. It starts as an empty
     * string, while neID starts null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureIndex", AsnFieldName = "strName")
    private String instanceFDN = "";

    public String getNeID()
    {
        return neID;
    }

    public String getInstanceFDN()
    {
        return instanceFDN;
    }

    public void setNeID(String neID)
    {
        this.neID = neID;
    }

    public void setInstanceFDN(String instanceFDN)
    {
        this.instanceFDN = instanceFDN;
    }

}
