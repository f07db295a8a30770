/*
 * Response bean for creating OAM measurements, holding the resulting LM/DM measurement entries and
 * an ErrInfoReturn with the returned error details. Both fields name the ASN response field plus
 * the ASN and model element classes to convert between.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * CreateOAMMeasure response bean
 *
 */
@JsonIgnoreProperties
public class BeanCreateOAMMeasureRsp extends AbstractU2AMO implements U2AMO
{

    /**
     * Starts as an empty list, so getLmdmInfoList returns non-null until the setter is given null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnCrtOAMMeasureRsp", AsnFieldName = "lstOAMMeasureInfo", AsnCollectionElementType = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", MOCollectionElementType = "com.unisight.u2a.e2e.ethoam.bean.EthOAMLMDMMeasureInfo")
    private List<EthOAMLMDMMeasureInfo> lmdmInfoList = new ArrayList<EthOAMLMDMMeasureInfo>();

    /**
     * Begins as a fresh ErrInfoReturn, so getoReturn returns non-null unless null is set
     * explicitly.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnCrtOAMMeasureRsp", AsnFieldName = "oReturn", AsnCollectionElementType = "com.huawei.network.qasn.m_q_common.QAsnErrInfoReturn", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.ErrInfoReturn")
    private ErrInfoReturn oReturn = new ErrInfoReturn();

    public ErrInfoReturn getoReturn()
    {
        return oReturn;
    }

    public void setoReturn(ErrInfoReturn oReturn)
    {
        this.oReturn = oReturn;
    }

    public List<EthOAMLMDMMeasureInfo> getLmdmInfoList()
    {
        return lmdmInfoList;
    }

    /**
     * Stores the caller's list reference itself, so edits the caller makes afterwards are seen
     * through this bean.
     */
    public void setLmdmInfoList(List<EthOAMLMDMMeasureInfo> lmdmInfoList)
    {
        this.lmdmInfoList = lmdmInfoList;
    }
}
