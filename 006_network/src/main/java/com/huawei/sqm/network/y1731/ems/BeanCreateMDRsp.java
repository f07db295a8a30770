/*
 * Response bean for creating MDs, holding the resulting MD base list and an ErrInfoReturn in
 * oRetrun, each tagged with the ASN response field it maps to.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * CreateMD response bean
 *
 */
@JsonIgnoreProperties
public class BeanCreateMDRsp extends AbstractU2AMO implements U2AMO
{
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnCrtMDRsp", AsnFieldName = "lstMD")
    private List<MDBase> mdBaseList = new ArrayList<MDBase>();

    /**
     * Begins as a fresh ErrInfoReturn, so getoRetrun returns non-null unless null is set
     * explicitly.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnCrtMDRsp", AsnFieldName = "oRetrun")
    private ErrInfoReturn oRetrun = new ErrInfoReturn();

    public ErrInfoReturn getoRetrun()
    {
        return oRetrun;
    }

    public void setoRetrun(ErrInfoReturn oRetrun)
    {
        this.oRetrun = oRetrun;
    }

    public List<MDBase> getMdBaseList()
    {
        return mdBaseList;
    }

    public void setMdBaseList(List<MDBase> mdBaseList)
    {
        this.mdBaseList = mdBaseList;
    }

}
