/*
 * Batch response pairing an overall ErrInfoReturn with a list of MeasureRecEnableRsp results, the
 * counterpart of MeasureRecBatchEnableReq.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties
public class MeasureRecBatchEnableRsp extends AbstractU2AMO implements U2AMO{

    /**
     * No default: stays null until setoReturn is called.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecBatchEnableRsp", AsnFieldName = "oReturn")
    private ErrInfoReturn oReturn;

    /**
     * Starts empty and is never null unless setLstMeasureRecEnableRsltInfo passes null. The getter
     * returns the live list, so additions through it change this response.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecBatchEnableRsp", AsnFieldName = "lstMeasureRecEnableRsltInfo")
    private List<MeasureRecEnableRsp> lstMeasureRecEnableRsltInfo = new ArrayList<MeasureRecEnableRsp>();

    public ErrInfoReturn getoReturn() {
        return oReturn;
    }

    public void setoReturn(ErrInfoReturn oReturn) {
        this.oReturn = oReturn;
    }

    public List<MeasureRecEnableRsp> getLstMeasureRecEnableRsltInfo() {
        return lstMeasureRecEnableRsltInfo;
    }

    public void setLstMeasureRecEnableRsltInfo(List<MeasureRecEnableRsp> lstMeasureRecEnableRsltInfo) {
        this.lstMeasureRecEnableRsltInfo = lstMeasureRecEnableRsltInfo;
    }
}
