/*
 * Holds the parameters of one measurement end, tagged against QAsnOamMeasureParaInfo: string
 * identifiers, integer settings and an extra list of Integer values. Instances appear as the
 * elements of the lstParaInfo list in EthOAMLMDMMeasureInfo. Every accessor reads or writes one
 * field directly, with no checks or conversions.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties
public class EthOAMMeasureParaInfo extends AbstractU2AMO implements U2AMO
{
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "neID")
    private String neID;

    /**
     * Starts as an empty string, while the other String fields (neID, postrMacAddr, poStrPeerIP,
     * postrThreshold, poMepfdn) start null. Only strName can have methods called on it before any
     * setter runs.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "strName")
    private String strName = "";

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "iEndType")
    private int iEndType;

    /**
     * Held as a plain String; nothing in this class checks its format.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "postrMacAddr")
    private String postrMacAddr;

    /**
     * Like every int field here, poiLmepID and poiRmepID start at 0, so an unset value reads as 0.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "poiLmepID")
    private int poiLmepID;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "poiRmepID")
    private int poiRmepID;

    /**
     * Interval and count are stored as given with no range check, so zero or negative values pass
     * through unchanged.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "poiInterval")
    private int poiInterval;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "poiCount")
    private int poiCount;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "poStrPeerIP")
    private String poStrPeerIP;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "poiVcID")
    private int poiVcID;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "postrThreshold")
    private String postrThreshold;

    /**
     * Stored as an int, not a boolean, so any int value is accepted, not just 0 or 1.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "poiReceiveEnable")
    private int poiReceiveEnable;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "poiPriority")
    private int poiPriority;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "poiDirection")
    private int poiDirection;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo", AsnFieldName = "poMepfdn")
    private String poMepfdn;

    /**
     * The only field in this class without AsnAnnotation; it starts as an empty list.
     */
    private List<Integer> lst8021Priority = new ArrayList<Integer>();

    public int getiEndType()
    {
        return iEndType;
    }

    public void setiEndType(int iEndType)
    {
        this.iEndType = iEndType;
    }

    public String getNeID()
    {
        return neID;
    }

    public void setNeID(String neID)
    {
        this.neID = neID;
    }

    public String getStrName()
    {
        return strName;
    }

    public void setStrName(String strName)
    {
        this.strName = strName;
    }

    public String getPostrMacAddr()
    {
        return postrMacAddr;
    }

    public void setPostrMacAddr(String postrMacAddr)
    {
        this.postrMacAddr = postrMacAddr;
    }

    public int getPoiLmepID()
    {
        return poiLmepID;
    }

    public void setPoiLmepID(int poiLmepID)
    {
        this.poiLmepID = poiLmepID;
    }

    public int getPoiRmepID()
    {
        return poiRmepID;
    }

    public void setPoiRmepID(int poiRmepID)
    {
        this.poiRmepID = poiRmepID;
    }

    public int getPoiInterval()
    {
        return poiInterval;
    }

    public void setPoiInterval(int poiInterval)
    {
        this.poiInterval = poiInterval;
    }

    public int getPoiCount()
    {
        return poiCount;
    }

    public void setPoiCount(int poiCount)
    {
        this.poiCount = poiCount;
    }

    public String getPoStrPeerIP()
    {
        return poStrPeerIP;
    }

    public void setPoStrPeerIP(String poStrPeerIP)
    {
        this.poStrPeerIP = poStrPeerIP;
    }

    public int getPoiVcID()
    {
        return poiVcID;
    }

    public void setPoiVcID(int poiVcID)
    {
        this.poiVcID = poiVcID;
    }

    public String getPostrThreshold()
    {
        return postrThreshold;
    }

    public void setPostrThreshold(String postrThreshold)
    {
        this.postrThreshold = postrThreshold;
    }

    public int getPoiReceiveEnable()
    {
        return poiReceiveEnable;
    }

    public void setPoiReceiveEnable(int poiReceiveEnable)
    {
        this.poiReceiveEnable = poiReceiveEnable;
    }

    public int getPoiPriority()
    {
        return poiPriority;
    }

    public void setPoiPriority(int poiPriority)
    {
        this.poiPriority = poiPriority;
    }

    public int getPoiDirection()
    {
        return poiDirection;
    }

    public void setPoiDirection(int poiDirection)
    {
        this.poiDirection = poiDirection;
    }

    public String getPoMepfdn()
    {
        return poMepfdn;
    }

    public void setPoMepfdn(String poMepfdn)
    {
        this.poMepfdn = poMepfdn;
    }

    /**
     * Returns the held list itself, so adding to the result changes this bean.
     */
    public List<Integer> getLst8021Priority()
    {
        return lst8021Priority;
    }

    /**
     * Stores the caller's list rather than a copy; passing null makes getLst8021Priority return
     * null.
     */
    public void setLst8021Priority(List<Integer> lst8021Priority)
    {
        this.lst8021Priority = lst8021Priority;
    }
}
