/*
 * Identifies a resource by NE ID, strFDN, strMOC and serial number, all tagged against
 * QAsnUniResID. A toString prints three of the four fields.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties
public class EthOAMModelKey extends AbstractU2AMO implements U2AMO
{

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnUniResID", AsnFieldName = "neID")
    private String neID;

    /**
     * Exposed through getFdn and setFdn rather than getStrFDN. It starts empty like strMOC, while
     * neID and poSerialNum start null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnUniResID", AsnFieldName = "strFDN")
    private String strFDN = "";

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnUniResID", AsnFieldName = "strMOC")
    private String strMOC = "";

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnUniResID", AsnFieldName = "poSerialNum")
    private String poSerialNum;

    public String getFdn()
    {
        return strFDN;
    }

    public void setFdn(String fdn)
    {
        this.strFDN = fdn;
    }

    /**
     * For neID "7", strFDN "a/b" and poSerialNum null, this builds "FDNKeyModel::[ neID:=7
     * fdn:=a/b]sn = null". strMOC is never printed, and the serial number follows the closing
     * bracket with no space before "sn".
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("FDNKeyModel::[");
        sb.append(" neID:=");
        sb.append(neID);
        sb.append(" fdn:=");
        sb.append(strFDN);
        sb.append("]");
        sb.append("sn = ");
        sb.append(poSerialNum);
        return sb.toString();
    }

    public String getNeID()
    {
        return neID;
    }

    public void setNeID(String neID)
    {
        this.neID = neID;
    }

    public String getStrMOC()
    {
        return strMOC;
    }

    public void setStrMOC(String strMOC)
    {
        this.strMOC = strMOC;
    }

    public String getPoSerialNum()
    {
        return poSerialNum;
    }

    public void setPoSerialNum(String poSerialNum)
    {
        this.poSerialNum = poSerialNum;
    }

}
