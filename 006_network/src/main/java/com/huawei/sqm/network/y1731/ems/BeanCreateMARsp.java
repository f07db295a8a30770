/*
 * Response bean for creating MAs, holding the resulting MA base list and an ErrInfoReturn with the
 * returned error details, each tagged with the ASN response field it maps to.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * CreateMA response bean
 *
 */
@JsonIgnoreProperties
public class BeanCreateMARsp extends AbstractU2AMO implements U2AMO
{
    /**
     * Starts as an empty list, so getMaBaseList returns non-null until the setter is given null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnCrtMARsp", AsnFieldName = "lstMAInfo")
    private List<MABase> maBaseList = new ArrayList<MABase>();

    /**
     * Begins as a fresh ErrInfoReturn, so getoReturn returns non-null unless null is set
     * explicitly.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnCrtMARsp", AsnFieldName = "oReturn", AsnCollectionElementType = "com.huawei.network.qasn.m_q_common.QAsnErrInfoReturn", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.ErrInfoReturn")
    private ErrInfoReturn oReturn = new ErrInfoReturn();

    public ErrInfoReturn getoReturn()
    {
        return oReturn;
    }

    public void setoReturn(ErrInfoReturn oReturn)
    {
        this.oReturn = oReturn;
    }

    public List<MABase> getMaBaseList()
    {
        return maBaseList;
    }

    public void setMaBaseList(List<MABase> maBaseList)
    {
        this.maBaseList = maBaseList;
    }
}
