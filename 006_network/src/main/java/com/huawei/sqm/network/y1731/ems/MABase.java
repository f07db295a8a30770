/*
 * Holds the parameters of one MA as a mutable bean: its own ID and name, the ID and name of its
 * MD, level, CC interval, packet priority, VLAN and service references, and a key object (fdn)
 * whose MOC the constructor sets to "MA". Most fields carry AsnAnnotation naming the same ASN
 * class. poProtocalStandard, poMEGID, devSet, maNodeID and poPwFdn do not. Two strings are derived
 * from the field values: createSn writes a serial number into fdn, and creatMaNodeID fills
 * maNodeID. Both read the values at the moment of the call, so they should run only after the
 * names and values they use have been set.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashSet;
import java.util.Set;

@JsonIgnoreProperties
public class MABase extends AbstractU2AMO implements U2AMO
{
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private Integer poVLANID;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private EthOAMModelKey fdn;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private int iMAID;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private String strMAName;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private int iMDID;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private String strMDName;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private int iLevel;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private int iCCInterval;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private int iPacketPriority;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private String poServiceFdn;
    
    /**
     * The constructor sets this to 2.
     */
    private int poProtocalStandard;
    
    private String poMEGID;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private UniResID poOntFDN;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private int poiVLL;

    /**
     * getDevSet creates this on first use, and there is no setter, so callers add to the set that
     * getDevSet returns.
     */
    private Set<Integer> devSet;

    /**
     * Assigned only by creatMaNodeID through the private setter, so it stays null until that
     * method runs.
     */
    private String maNodeID;

    private EthOAMModelKey poPwFdn;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMABase")
    private SingleResult poReturn;

    public MABase()
    {
        super();
        fdn = new EthOAMModelKey();
        iMAID = -1;
        strMAName = "";
        iMDID = -1;
        strMDName = "";
        iPacketPriority = -1;
        poServiceFdn = "";
        // Marks the key as an MA key; a key passed later to setFdn replaces this one together with
        // its MOC.
        fdn.setStrMOC("MA");
        poProtocalStandard = 2;
        poMEGID = "";

    }

    public int getiMAID()
    {
        return iMAID;
    }

    public void setiMAID(int iMAID)
    {
        this.iMAID = iMAID;
    }

    public int getiCCInterval()
    {
        return iCCInterval;
    }

    public void setiCCInterval(int iCCInterval)
    {
        this.iCCInterval = iCCInterval;
    }

    public int getiMDID()
    {
        return iMDID;
    }

    public void setiMDID(int iMDID)
    {
        this.iMDID = iMDID;
    }

    /**
     * The value is stored in iLevel but exposed through the iMdLevel accessor names.
     */
    public int getiMdLevel()
    {
        return iLevel;
    }

    public void setiMdLevel(int iLevel)
    {
        this.iLevel = iLevel;
    }

    public int getiPacketPriority()
    {
        return iPacketPriority;
    }

    public void setiPacketPriority(int iPacketPriority)
    {
        this.iPacketPriority = iPacketPriority;
    }
    
    public Set<Integer> getDevSet() {
        // Every call after the first returns the same live set, so changes callers make to it stay
        // in this object.
        if (devSet == null) {
            devSet =  new HashSet<Integer>();
        }
        return devSet;
    }

    /**
     * Builds the serial number from the MD name, MA name, level and CC interval, then stores it on
     * fdn. For MD "md1", MA "ma1", level 3 and interval 4 the result is " Md:md1 Ma:ma1 Level:3
     * CCinterval:4", with the leading space. A null name is appended as the text null. A null fdn
     * throws NullPointerException.
     */
    public void createSn()
    {
        StringBuffer buf = new StringBuffer();
        buf.append(" Md:").append(this.getStrMDName()).append(" Ma:").append(this.getStrMAName()).append(" Level:")
                .append(this.getiMdLevel()).append(" CCinterval:").append(this.getiCCInterval());
        
        this.getFdn().setPoSerialNum(buf.toString());
    }

    /**
     * Derives the node ID from the MD and MA names only, so two objects with equal names get equal
     * IDs; for "md1" and "ma1" the result is " MdName:md1 Ma:ma1".
     */
    public void creatMaNodeID()
    {
        StringBuffer buf = new StringBuffer();
        buf.append(" MdName:").append(this.getStrMDName()).append(" Ma:").append(this.getStrMAName());
        setMaNodeID(buf.toString());
    }

    private void setMaNodeID(String nodeID)
    {
        maNodeID = nodeID;
    }

    public final EthOAMModelKey getPoPwFdn()
    {
        return poPwFdn;
    }

    public final void setPoPwFdn(EthOAMModelKey poPwFdn)
    {
        this.poPwFdn = poPwFdn;
    }

    public int getiVLL()
    {
        return poiVLL;
    }

    /**
     * The parameter is named vcid but is stored in poiVLL and read back through getiVLL.
     */
    public void setiVLL(int vcid)
    {
        poiVLL = vcid;
    }

	public SingleResult getpoReturn() {
		return poReturn;
	}
	
	public void setpoReturn(SingleResult oSingleRetrun) {
		this.poReturn = oSingleRetrun;
	}

    public Integer getPoVLANID() {
        return poVLANID;
    }

    public void setPoVLANID(Integer poVLANID) {
        this.poVLANID = poVLANID;
    }

    public EthOAMModelKey getFdn() {
        return fdn;
    }

    public void setFdn(EthOAMModelKey fdn) {
        this.fdn = fdn;
    }

    public String getStrMAName() {
        return strMAName;
    }

    public void setStrMAName(String strMAName) {
        this.strMAName = strMAName;
    }

    public String getStrMDName() {
        return strMDName;
    }

    public void setStrMDName(String strMDName) {
        this.strMDName = strMDName;
    }

    public String getPoServiceFdn() {
        return poServiceFdn;
    }

    public void setPoServiceFdn(String poServiceFdn) {
        this.poServiceFdn = poServiceFdn;
    }

    public int getPoProtocalStandard() {
        return poProtocalStandard;
    }

    public void setPoProtocalStandard(int poProtocalStandard) {
        this.poProtocalStandard = poProtocalStandard;
    }

    public String getPoMEGID() {
        return poMEGID;
    }

    public void setPoMEGID(String poMEGID) {
        this.poMEGID = poMEGID;
    }

    public UniResID getPoOntFDN() {
        return poOntFDN;
    }

    public void setPoOntFDN(UniResID poOntFDN) {
        this.poOntFDN = poOntFDN;
    }

    public String getMaNodeID() {
        return maNodeID;
    }
}
