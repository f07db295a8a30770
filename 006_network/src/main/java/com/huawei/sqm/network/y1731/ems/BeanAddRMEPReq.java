/*
 * Request bean for adding remote MEPs, carrying a list of RMEP models plus user ID, best-effort
 * and task flags. Every field names the ASN request class and field it maps to, and toString comes
 * from AbstractU2AMO as JSON.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * AddRMEP Request bean
 *
 */
@JsonIgnoreProperties
public class BeanAddRMEPReq extends AbstractU2AMO implements U2AMO
{
    /**
     * Starts as an empty list, so getRmepModeList returns non-null until the setter is given null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnAddRMEPReq", AsnFieldName = "lstRMEP")
    private List<RMEPModel> rmepModeList = new ArrayList<RMEPModel>();

    /**
     * Primitive int, so an unset user ID reads as 0, while bestEffort and taskFlag read as null
     * when unset.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnAddRMEPReq", AsnFieldName = "iUserID")
    private int userId;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnAddRMEPReq", AsnFieldName = "bestEffort")
    private Integer bestEffort;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnAddRMEPReq", AsnFieldName = "taskFlag")
    private String taskFlag;

    public List<RMEPModel> getRmepModeList()
    {
        return rmepModeList;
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
     * Stores the caller's list reference itself, so edits the caller makes afterwards are seen
     * through this bean.
     */
    public void setRmepModeList(List<RMEPModel> rmepModeList)
    {
        this.rmepModeList = rmepModeList;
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
