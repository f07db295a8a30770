/*
 * Request bean for creating MAs, carrying a list of MA base records plus user ID, best-effort and
 * task flags, each tagged with the ASN request class and field it maps to. The MA list travels in
 * JSON under the key "mabaseList" rather than the field's own name.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * CreateMA request bean
 *
 */
@JsonIgnoreProperties
public class BeanCreateMAReq extends AbstractU2AMO implements U2AMO
{
    /**
     * JsonProperty sets this property's JSON key to "mabaseList" with a lowercase b, so JSON using
     * "maBaseList" does not use this name.
     */
    @JsonProperty("mabaseList")
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnCrtMAReq", AsnFieldName = "lstMAInfo")
    private List<MABase> maBaseList = new ArrayList<MABase>();

    /**
     * Primitive int, so an unset user ID reads as 0, while bestEffort and taskFlag read as null
     * when unset.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnCrtMAReq", AsnFieldName = "iUserID")
    private int userId;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnCrtMAReq", AsnFieldName = "bestEffort")
    private Integer bestEffort;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8201ag_op.QAsnCrtMAReq", AsnFieldName = "taskFlag")
    private String taskFlag;

    public List<MABase> getMaBaseList()
    {
        return maBaseList;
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
     * Repeats the "mabaseList" name, so JSON input under that key is bound through this setter.
     */
    @JsonProperty("mabaseList")
    public void setMaBaseList(List<MABase> maBaseList)
    {
        this.maBaseList = maBaseList;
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
