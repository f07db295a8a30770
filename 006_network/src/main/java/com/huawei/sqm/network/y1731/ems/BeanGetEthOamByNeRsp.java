/*
 * Carries a reply made of a list of MDModel entries plus an ErrInfoReturn status. Each field is
 * tagged with AsnAnnotation naming the same class, QAsnGetEthOAMbyNeRsp, with the fields lstMD and
 * oReturn. Both fields start non-null, so a fresh instance reads as an empty list with a default
 * status.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties
public class BeanGetEthOamByNeRsp extends AbstractU2AMO implements U2AMO
{

    /**
     * Created empty here. setLstMD stores the caller's list itself rather than a copy, and passing
     * null replaces the empty default.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnGetEthOAMbyNeRsp", AsnFieldName = "lstMD", AsnCollectionElementType = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMDModelList", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.MDModel")
    private List<MDModel> lstMD = new ArrayList<MDModel>();

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnGetEthOAMbyNeRsp", AsnFieldName = "oReturn", AsnCollectionElementType = "com.huawei.network.qasn.m_q_common.QAsnErrInfoReturn", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.ErrInfoReturn")
    private ErrInfoReturn oReturn = new ErrInfoReturn();
    

    
    
    public ErrInfoReturn getoReturn()
    {
        return oReturn;
    }

    public void setoReturn(ErrInfoReturn oReturn)
    {
        this.oReturn = oReturn;
    }



    public List<MDModel> getLstMD()
    {
        return lstMD;
    }

    public void setLstMD(List<MDModel> lstMD)
    {
        this.lstMD = lstMD;
    }  
}
