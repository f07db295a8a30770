/*
 * Response bean for adding MEPs, holding the resulting MEP list and an ErrInfoReturn with the
 * returned error details. Both fields name the ASN response field plus the ASN and model element
 * classes to convert between.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * AddMEP Response bean
 *
 */
@JsonIgnoreProperties
public class BeanAddMEPRsp extends AbstractU2AMO implements U2AMO
{
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnAddMEPRsp", AsnFieldName = "lstMEP", AsnCollectionElementType = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMEPModelList", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.MEPModel")
    private List<MEPModel> mepModeList = new ArrayList<MEPModel>();

    /**
     * Begins as a fresh ErrInfoReturn, so getoReturn returns non-null unless null is set
     * explicitly.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnAddMEPRsp", AsnFieldName = "oReturn", AsnCollectionElementType = "com.huawei.network.qasn.m_q_common.QAsnErrInfoReturn", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.ErrInfoReturn")
    private ErrInfoReturn oReturn = new ErrInfoReturn();

    public ErrInfoReturn getoReturn()
    {
        return oReturn;
    }

    public void setoReturn(ErrInfoReturn oReturn)
    {
        this.oReturn = oReturn;
    }

    public List<MEPModel> getMepModeList()
    {
        return mepModeList;
    }

    public void setMepModeList(List<MEPModel> mepModeList)
    {
        this.mepModeList = mepModeList;
    }
}
