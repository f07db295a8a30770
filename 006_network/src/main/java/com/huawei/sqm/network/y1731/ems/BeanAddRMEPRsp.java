/*
 * Response bean for adding remote MEPs, holding the resulting RMEP list and an ErrInfoReturn with
 * the returned error details. Each field names the ASN response field and the ASN and model
 * element classes used for conversion.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * AddRMEP reseponse bean
 *
 */
@JsonIgnoreProperties
public class BeanAddRMEPRsp extends AbstractU2AMO implements U2AMO
{
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnAddRMEPRsp", AsnFieldName = "lstRMEP", AsnCollectionElementType = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnRMEPModelList", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.RMEPModel")
    private List<RMEPModel> rmepModeList = new ArrayList<RMEPModel>();

    /**
     * Begins as a fresh ErrInfoReturn, so getoReturn returns non-null unless null is set
     * explicitly.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnAddRMEPRsp", AsnFieldName = "oReturn", AsnCollectionElementType = "com.huawei.network.qasn.m_q_common.QAsnErrInfoReturn", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.ErrInfoReturn")
    private ErrInfoReturn oReturn = new ErrInfoReturn();

    public ErrInfoReturn getoReturn()
    {
        return oReturn;
    }

    public void setoReturn(ErrInfoReturn oReturn)
    {
        this.oReturn = oReturn;
    }

    public List<RMEPModel> getRmepModeList()
    {
        return rmepModeList;
    }

    public void setRmepModeList(List<RMEPModel> rmepModeList)
    {
        this.rmepModeList = rmepModeList;
    }
}
