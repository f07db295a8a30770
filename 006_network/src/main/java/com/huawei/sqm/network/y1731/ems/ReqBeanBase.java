package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Fields every EMS request bean sends: the user id (ASN iUserID), bestEffort and taskFlag.
 * userId is a primitive and reads 0 when unset; bestEffort and taskFlag may stay null.
 */
@JsonIgnoreProperties
public class ReqBeanBase extends AbstractU2AMO implements U2AMO
{
    private int userId;

    private Integer bestEffort;

    private String taskFlag;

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
