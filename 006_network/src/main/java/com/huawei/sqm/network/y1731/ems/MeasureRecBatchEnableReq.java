/*
 * Batch request that wraps a user ID, a best-effort flag and a list of MeasureRecEnableReq
 * entries, each naming its own MEP. It only carries these values and does no processing.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties
public class MeasureRecBatchEnableReq extends AbstractU2AMO implements U2AMO{

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecBatchEnableReq" ,AsnFieldName = "userID")
    private int userID;

    /**
     * Boxed, so it stays null when never set, unlike userID, which defaults to 0.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecBatchEnableReq", AsnFieldName = "poBestEffort")
    private Integer poBestEffort;

    /**
     * Starts as an empty ArrayList, so callers can add entries through the getter without a null
     * check. setLstMeasureRecEnableInfo stores the given list reference itself, which may be null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnMeasureRecBatchEnableReq", AsnFieldName = "lstMeasureRecEnableInfo")
    private List<MeasureRecEnableReq> lstMeasureRecEnableInfo = new ArrayList<MeasureRecEnableReq>();

    public int getUserID() {
        return userID;
    }

    public Integer getPoBestEffort() {
        return poBestEffort;
    }

    public List<MeasureRecEnableReq> getLstMeasureRecEnableInfo() {
        return lstMeasureRecEnableInfo;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setPoBestEffort(Integer poBestEffort) {
        this.poBestEffort = poBestEffort;
    }

    public void setLstMeasureRecEnableInfo(List<MeasureRecEnableReq> lstMeasureRecEnableInfo) {
        this.lstMeasureRecEnableInfo = lstMeasureRecEnableInfo;
    }
}
