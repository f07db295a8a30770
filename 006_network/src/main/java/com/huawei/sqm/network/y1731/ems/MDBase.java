/*
 * Holds one MD's ID, name, level, poOntFDN reference and result, together with a key object whose
 * MOC the constructor sets to "MD". Unlike in MABase and MEPBase, iMDID is not preset to -1, so it
 * stays 0 until set.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties
public class MDBase extends AbstractU2AMO implements U2AMO
{

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMDBase")
    private EthOAMModelKey fdn;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMDBase")
    private int iMDID;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMDBase")
    private String strMDName = "";

    /***
     * Level
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMDBase")
    private int iLevel;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMDBase")
    private UniResID poOntFDN;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMDBase")
    private SingleResult poReturn;

    public MDBase()
    {
        super();
        // Assigns the same value as the field initializer, so the name is non-null from
        // construction on.
        strMDName = "";
        fdn = new EthOAMModelKey();
        // A key passed later to setFdn replaces this one, and that key's MOC is not set by this
        // class.
        fdn.setStrMOC("MD");
    }

    /**
     * @return MD标识。
     */
    public final int getMDID()
    {
        return iMDID;
    }

    /**
     * @param mdID MD标识。
     */
    public final void setMDID(int mdID)
    {
        this.iMDID = mdID;
    }

    /**
     * @return 维护域名。
     */
    public final String getMDName()
    {
        return strMDName;
    }

    /**
     * @param mdName 维护域名。
     */
    public final void setMDName(String mdName)
    {
        this.strMDName = mdName;
    }

    /**
     * @return 维护域级别。
     */
    public final int getLevel()
    {
        return iLevel;
    }

    /**
     * @param iLevel 维护域级别。
     */
    public final void setLevel(int iLevel)
    {
        this.iLevel = iLevel;
    }

    /**
     * Appends nothing to the buffer before storing it, so the serial number never depends on the
     * ID, name or level. Compare MABase.createSn, which builds it from names and values. Throws
     * NullPointerException if setFdn(null) was called.
     */
    public void createSn()
    {
        StringBuffer buf = new StringBuffer();
        this.getFdn().setPoSerialNum(buf.toString());
    }
	public SingleResult getpoReturn() {
		return poReturn;
	}
	public void setpoReturn(SingleResult oSingleRetrun) {
		this.poReturn = oSingleRetrun;
	}

    public EthOAMModelKey getFdn() {
        return fdn;
    }

    public void setFdn(EthOAMModelKey fdn) {
        this.fdn = fdn;
    }

    public UniResID getPoOntFDN() {
        return poOntFDN;
    }

    public void setPoOntFDN(UniResID poOntFDN) {
        this.poOntFDN = poOntFDN;
    }

}
