/*
 * Groups one MA's base parameters with its lists of MEP and RMEP models and an operation mask; a
 * new instance gets a new MABase and two empty lists. The lists are stored and returned by
 * reference, so callers edit them in place.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties
public class MAModel extends AbstractU2AMO implements U2AMO
{

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMAModel")
    private MABase oBase;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMAModel",AsnCollectionElementType = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModel", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.MEPModel")
    private ArrayList<MEPModel> polstMEPInfo = new ArrayList<MEPModel>();
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMAModel",AsnCollectionElementType = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnRMEPModel", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.RMEPModel")
    private ArrayList<RMEPModel> polstRMEPInfo = new ArrayList<RMEPModel>();
    
    /**
     * Has no AsnAnnotation and starts at 0.
     */
    private int poOperMask;

    public MAModel()
    {
        super();
        oBase = new MABase();
    }

    public final MABase getBaseInfo()
    {
        return oBase;
    }

    public final void setBaseInfo(MABase oBase)
    {
        this.oBase = oBase;
    }

    /**
     * Replaces a null list with a new empty one before returning it, so this getter never returns
     * null, unlike getPolstMEPInfo.
     */
    public ArrayList<RMEPModel> getRMEPList()
    {
        if (polstRMEPInfo == null)
        {
            polstRMEPInfo = new ArrayList<RMEPModel>();
        }
        return polstRMEPInfo;
    }

    public void setRMEPList(ArrayList<RMEPModel> polstRMEPInfo)
    {
        this.polstRMEPInfo = polstRMEPInfo;
    }

    /**
     * Shows the MA name from the base object; throws NullPointerException if setBaseInfo(null) was
     * called.
     */
    @Override
    public String toString()
    {
        return oBase.getStrMAName();
    }

    public ArrayList<MEPModel> getPolstMEPInfo()
    {
        return polstMEPInfo;
    }

    public void setPolstMEPInfo(ArrayList<MEPModel> polstMEPInfo)
    {
        this.polstMEPInfo = polstMEPInfo;
    }

    public int getPoOperMask() {
        return poOperMask;
    }

    public void setPoOperMask(int poOperMask) {
        this.poOperMask = poOperMask;
    }

}
