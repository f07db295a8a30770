/*
 * Request bean for creating OAM measurements, holding LM/DM measurement entries mapped to the ASN
 * request plus a list of MA models. It extends ReqBeanBase rather than AbstractU2AMO directly.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * CreateOAMMeasure request bean
 *
 */
@JsonIgnoreProperties
public class BeanCreateOAMMeasureReq extends ReqBeanBase
{

    /**
     * Has no initializer, so getLmDmInfoList returns null until the setter is called, unlike mas.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnCrtOAMMeasureReq", AsnFieldName = "lstOAMMeasureInfo", AsnCollectionElementType = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOAMMeasureInfo", MOCollectionElementType = "com.unisight.u2a.e2e.ethoam.bean.EthOAMLMDMMeasureInfo")
    private List<EthOAMLMDMMeasureInfo> lmdmInfoList;

    /**
     * Carries no AsnAnnotation, so it declares no ASN field, and starts as an empty list.
     */
    private List<MAModel> mas = new ArrayList<MAModel>();

    public List<EthOAMLMDMMeasureInfo> getLmDmInfoList()
    {
        return lmdmInfoList;
    }

    public void setLmDmInfoList(List<EthOAMLMDMMeasureInfo> lmdmInfoList)
    {
        this.lmdmInfoList = lmdmInfoList;
    }

    public List<MAModel> getMas()
    {
        return mas;
    }

    public void setMas(List<MAModel> mas)
    {
        this.mas = mas;
    }
}
