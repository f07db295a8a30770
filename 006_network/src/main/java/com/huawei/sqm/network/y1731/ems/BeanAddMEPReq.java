/*
 * Request bean for adding MEPs, carrying a list of MEP models plus user ID, best-effort and task
 * flags. Each field is tagged with the ASN request class and field it maps to, and toString comes
 * from AbstractU2AMO as JSON.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * AddMEP Request bean
 *
 */
@JsonIgnoreProperties
public class BeanAddMEPReq extends AbstractU2AMO implements U2AMO
{
    /**
     * Starts as an empty list, so getMepModeList returns non-null until a caller passes null to
     * the setter.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnAddMEPReq", AsnFieldName = "lstMEP")
    private List<MEPModel> mepModeList = new ArrayList<MEPModel>();

    /**
     * Primitive int, so an unset user ID reads as 0, while bestEffort and taskFlag read as null
     * when unset.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnAddMEPReq", AsnFieldName = "iUserID")
    private int userId;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnAddMEPReq", AsnFieldName = "bestEffort")
    private Integer bestEffort;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnAddMEPReq", AsnFieldName = "taskFlag")
    private String taskFlag;

    public List<MEPModel> getMepModeList()
    {
        return mepModeList;
    }

    public int getUserId()
    {
        return userId;
    }

    public Integer getBestEffort()
    {
        return bestEffort;
    }

    public String getTaskFlag()
    {
        return taskFlag;
    }

    /**
     * Stores the given reference itself, so later changes the caller makes to that list show up in
     * this bean.
     */
    public void setMepModeList(List<MEPModel> mepModeList)
    {
        this.mepModeList = mepModeList;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public void setBestEffort(Integer bestEffort)
    {
        this.bestEffort = bestEffort;
    }

    public void setTaskFlag(String taskFlag)
    {
        this.taskFlag = taskFlag;
    }
}
