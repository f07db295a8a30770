/*
 * Request bean for creating MDs, carrying a list of MD base records plus user ID, best-effort and
 * task flags. Each field is tagged with the ASN request class and field it maps to, and toString
 * comes from AbstractU2AMO as JSON.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * CreateMD request bean
 *
 */
@JsonIgnoreProperties
public class BeanCreateMDReq extends AbstractU2AMO implements U2AMO
{
    /**
     * Starts as an empty list, so getMDBaseList returns non-null until the setter is given null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnCrtMDReq", AsnFieldName = "lstMD")
    private List<MDBase> mdBaseList = new ArrayList<MDBase>();

    /**
     * Primitive int, so an unset user ID reads as 0, while bestEffort and taskFlag read as null
     * when unset.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnCrtMDReq", AsnFieldName = "iUserID")
    private int userId;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnCrtMDReq", AsnFieldName = "bestEffort")
    private Integer bestEffort;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnCrtMDReq", AsnFieldName = "taskFlag")
    private String taskFlag;

    public List<MDBase> getMDBaseList()
    {
        return mdBaseList;
    }

    /**
     * Keeps the caller's list reference itself, so edits the caller makes afterwards are seen
     * through this bean.
     */
    public void setMDBaseList(List<MDBase> mdBaseList)
    {
        this.mdBaseList = mdBaseList;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public Integer getBestEffort()
    {
        return bestEffort;
    }

    public void setBestEffort(Integer bestEffort)
    {
        this.bestEffort = bestEffort;
    }

    public String getTaskFlag()
    {
        return taskFlag;
    }

    public void setTaskFlag(String taskFlag)
    {
        this.taskFlag = taskFlag;
    }
}
