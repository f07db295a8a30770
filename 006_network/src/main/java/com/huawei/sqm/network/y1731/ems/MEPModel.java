/*
 * Wraps one MEP's base identity with its CTP key, direction, VLAN IDs, poMepType, poCcmSendStatus,
 * poMeasure, poProactive, poOntFDN reference, interface name and result. It also holds separate
 * MEP and MA keys that have no AsnAnnotation. The field initializers create the base and the CTP
 * key first, and then the constructor marks the base's key as "MEP". Several members carry
 * JsonProperty so that Jackson uses the names given there instead of names derived from the
 * getters.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties
public class MEPModel extends AbstractU2AMO implements U2AMO
{

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel")
    private MEPBase oBase = new MEPBase();
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel")
    private EthOAMModelKey oCTPKey = new EthOAMModelKey();
    
    /**
     * -1 until set, like iVlanID, whereas the two VLAN IDs below are boxed and start null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel")
    private int iDirection = -1;
    
    /**
     * JsonProperty fixes the JSON name vlanID; Jackson's default name from getVlanID is also
     * vlanID, so the field and the getter agree.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel")
    @JsonProperty("vlanID")
    private int iVlanID=-1;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel")
    private int poMepType;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel")
    private Integer poMepPeVID;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel")
    private Integer poMepCeVID;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel")
    private int poCcmSendStatus;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel")
    @JsonProperty("poMeasure")
    private int poMeasure;
    
    /**
     * This field, strIfName, mepModelKey and maModelKey have no AsnAnnotation; the two keys start
     * null.
     */
    private int poOperMask;
    
    private String strIfName;
    
    private EthOAMModelKey mepModelKey;
    
    private EthOAMModelKey maModelKey;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel")
    private UniResID poOntFDN;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel")
    private SingleResult oReturn;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel")
    private int poProactive;


    public MEPModel()
    {
        super();
        // Runs after the field initializers, so oBase is already non-null here. The MOC is set on
        // this base's key only, so a base given later to setOBase keeps its own MOC.
        oBase.getFdn().setStrMOC("MEP");
        strIfName = "";
    }
	public SingleResult getoReturn() {
		return oReturn;
	}
	public void setoReturn(SingleResult oSingleReturn) {
		this.oReturn = oSingleReturn;
	}
	public final int getVlanID()
    {
        return iVlanID;
    }

    public final void setVlanID(int iVlanID)
    {
        this.iVlanID = iVlanID;
    }

    /**
     * Without this annotation, Jackson would name the property obase from getOBase by lowercasing
     * both leading capitals; the annotation keeps the name oBase, matching the field. The same
     * holds for getOCTPKey, which would otherwise be octpkey, and getIDirection, which would
     * otherwise be idirection.
     */
    @JsonProperty("oBase")
    public MEPBase getOBase()
    {
        return oBase;
    }

    public void setOBase(MEPBase oBase)
    {
        this.oBase = oBase;
    }

    @JsonProperty("oCTPKey")
    public EthOAMModelKey getOCTPKey()
    {
        return oCTPKey;
    }

    public void setOCTPKey(EthOAMModelKey oCTPKey)
    {
        this.oCTPKey = oCTPKey;
    }

    @JsonProperty("iDirection")
    public int getIDirection()
    {
        return iDirection;
    }

    public void setIDirection(int iDirection)
    {
        this.iDirection = iDirection;
    }

    /**
     * Prints the MPID in decimal, so a new model shows "-1"; throws NullPointerException after
     * setOBase(null).
     */
    @Override
    public String toString()
    {
        return String.valueOf(oBase.getiMPID());
    }

    public int getPoMepType() {
        return poMepType;
    }

    public void setPoMepType(int poMepType) {
        this.poMepType = poMepType;
    }

    public Integer getPoMepPeVID() {
        return poMepPeVID;
    }

    public void setPoMepPeVID(Integer poMepPeVID) {
        this.poMepPeVID = poMepPeVID;
    }

    public Integer getPoMepCeVID() {
        return poMepCeVID;
    }

    public void setPoMepCeVID(Integer poMepCeVID) {
        this.poMepCeVID = poMepCeVID;
    }

    public int getPoCcmSendStatus() {
        return poCcmSendStatus;
    }

    public void setPoCcmSendStatus(int poCcmSendStatus) {
        this.poCcmSendStatus = poCcmSendStatus;
    }

    public int getPoMeasure() {
        return poMeasure;
    }

    /**
     * The field, this setter and Jackson's default name for getPoMeasure all give poMeasure, so
     * reading and writing use one JSON key.
     */
    @JsonProperty("poMeasure")
    public void setPoMeasure(int poMeasure) {
        this.poMeasure = poMeasure;
    }

    public int getPoOperMask() {
        return poOperMask;
    }

    public void setPoOperMask(int poOperMask) {
        this.poOperMask = poOperMask;
    }

    public String getStrIfName() {
        return strIfName;
    }

    public void setStrIfName(String strIfName) {
        this.strIfName = strIfName;
    }

    public EthOAMModelKey getMepModelKey() {
        return mepModelKey;
    }

    public void setMepModelKey(EthOAMModelKey mepModelKey) {
        this.mepModelKey = mepModelKey;
    }

    public EthOAMModelKey getMaModelKey() {
        return maModelKey;
    }

    public void setMaModelKey(EthOAMModelKey maModelKey) {
        this.maModelKey = maModelKey;
    }

    public UniResID getPoOntFDN() {
        return poOntFDN;
    }

    public void setPoOntFDN(UniResID poOntFDN) {
        this.poOntFDN = poOntFDN;
    }

    public int getPoProactive() {
        return poProactive;
    }

    public void setPoProactive(int poProactive) {
        this.poProactive = poProactive;
    }
}
