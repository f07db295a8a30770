/*
 * Pairs an integer result with a list of ErrInfo entries, both tagged against QAsnErrInfoReturn.
 * Several reply beans in this package embed it as their status object.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties
public class ErrInfoReturn extends AbstractU2AMO implements U2AMO
{
    /**
     * Left at 0 until setResult is called.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnErrInfoReturn", AsnFieldName = "result")
    private int result;

    /**
     * Starts as an empty list, so callers can iterate it without a null check unless setErrList
     * has been given null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnErrInfoReturn", AsnFieldName = "errList", AsnCollectionElementType = "com.huawei.network.qasn.m_q_common.QAsnErrInfo", MOCollectionElementType = "com.unisight.u2a.e2e.model.common.ErrInfo")
    private List<ErrInfo> errList = new ArrayList<ErrInfo>();

    public int getResult()
    {
        return result;
    }

    public List<ErrInfo> getErrList()
    {
        return errList;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public void setErrList(List<ErrInfo> errList)
    {
        this.errList = errList;
    }

}
