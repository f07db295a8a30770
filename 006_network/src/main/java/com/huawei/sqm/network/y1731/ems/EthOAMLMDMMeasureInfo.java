/*
 * Describes one measurement with two keys: an EthOAMLMDMInstanceKey for the instance and an
 * EthOAMModelKey index. It also holds integer type codes, a service name and threshold, extra
 * name/value attributes and a list of EthOAMMeasureParaInfo entries, all tagged against
 * QAsnOAMMeasureInfo. A SingleResult field is also held but carries no such tag. The class nests
 * the key and parameter beans of this package as its values. Only the list and string fields start
 * non-null; the two key objects and poReturn start null and must be set before a caller
 * dereferences them.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties
public class EthOAMLMDMMeasureInfo extends AbstractU2AMO implements U2AMO
{
    /**
     * Null until setoIndex is called; no default key is built.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", AsnFieldName = "oIndex")
    private EthOAMLMDMInstanceKey oIndex;

    /**
     * iMapType, iMeasureType and iEncapType all default to 0, so an unset code cannot be told
     * apart from an explicit 0.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", AsnFieldName = "iMapType")
    private int iMapType;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", AsnFieldName = "iMeasureType")
    private int iMeasureType;

    /**
     * Starts as an empty string, as does strThreshold, so reading either never yields null unless
     * a setter passes null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", AsnFieldName = "strServiceName")
    private String strServiceName = "";

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", AsnFieldName = "iEncapType")
    private int iEncapType;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", AsnFieldName = "oMaIndex")
    private EthOAMModelKey oMaIndex;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", AsnFieldName = "strThreshold")
    private String strThreshold = "";

    /**
     * The Java name iTestID differs from its AsnFieldName poTestID, so trace this value under
     * poTestID when following the annotation.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", AsnFieldName = "poTestID")
    private int iTestID;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", AsnFieldName = "poMeasureMode")
    private int poMeasureMode;

    /**
     * The annotation names QAsnNVSList as the element type on the ASN side and a
     * NameAndValueString class from another package as the element type here.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", AsnFieldName = "poExAttrList", AsnCollectionElementType = "com.huawei.network.qasn.m_q_common.QAsnNVSList", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.NameAndValueString")
    private List<NameAndValueString> poExAttrList = new ArrayList<NameAndValueString>();

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", AsnFieldName = "lstParaInfo", AsnCollectionElementType = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", MOCollectionElementType = "com.unisight.u2a.e2e.ethoam.bean.EthOAMMeasureParaInfo")
    private List<EthOAMMeasureParaInfo> lstParaInfo = new ArrayList<EthOAMMeasureParaInfo>();

    /**
     * Unlike every other field in this class, it carries no AsnAnnotation, and it starts null.
     */
    private SingleResult poReturn;

    public int getiEncapType()
    {
        return iEncapType;
    }

    public void setiEncapType(int iEncapType)
    {
        this.iEncapType = iEncapType;
    }

    public int getiMapType()
    {
        return iMapType;
    }

    public void setiMapType(int iMapType)
    {
        this.iMapType = iMapType;
    }

    public int getiMeasureType()
    {
        return iMeasureType;
    }

    public void setiMeasureType(int iMeasureType)
    {
        this.iMeasureType = iMeasureType;
    }

    public int getiTestID()
    {
        return iTestID;
    }

    public void setiTestID(int iTestID)
    {
        this.iTestID = iTestID;
    }

    public EthOAMLMDMInstanceKey getoIndex()
    {
        return oIndex;
    }

    public void setoIndex(EthOAMLMDMInstanceKey oIndex)
    {
        this.oIndex = oIndex;
    }

    public EthOAMModelKey getoMaIndex()
    {
        return oMaIndex;
    }

    public void setoMaIndex(EthOAMModelKey oMaIndex)
    {
        this.oMaIndex = oMaIndex;
    }

    /**
     * Named with a lower-case p after get and set (getpoReturn, setpoReturn), unlike
     * getPoMeasureMode, so search for these exact names.
     */
    public SingleResult getpoReturn()
    {
        return poReturn;
    }

    public void setpoReturn(SingleResult oSingleRetrun)
    {
        this.poReturn = oSingleRetrun;
    }

    public String getStrServiceName()
    {
        return strServiceName;
    }

    public void setStrServiceName(String strServiceName)
    {
        this.strServiceName = strServiceName;
    }

    public String getStrThreshold()
    {
        return strThreshold;
    }

    public void setStrThreshold(String strThreshold)
    {
        this.strThreshold = strThreshold;
    }

    public int getPoMeasureMode()
    {
        return poMeasureMode;
    }

    public void setPoMeasureMode(int poMeasureMode)
    {
        this.poMeasureMode = poMeasureMode;
    }

    public List<NameAndValueString> getPoExAttrList()
    {
        return poExAttrList;
    }

    public void setPoExAttrList(List<NameAndValueString> poExAttrList)
    {
        this.poExAttrList = poExAttrList;
    }

    /**
     * Returns the held list itself, so adding to the result changes this bean.
     */
    public List<EthOAMMeasureParaInfo> getLstParaInfo()
    {
        return lstParaInfo;
    }

    public void setLstParaInfo(List<EthOAMMeasureParaInfo> lstParaInfo)
    {
        this.lstParaInfo = lstParaInfo;
    }

}
