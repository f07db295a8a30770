/*
 * Request bean asking for all OAM measurements, carrying a user ID and a list of NE ID structs,
 * each tagged with the ASN request field it maps to.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * GetAllOAMMeasure request bean
 *
 */
@JsonIgnoreProperties
public class BeanGetAllOAMMeasureReq extends AbstractU2AMO implements U2AMO
{

    /**
     * Primitive int, so an unset user ID reads as 0.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnGetAllOAMMeasureReq", AsnFieldName = "iUserID")
    private int userId;

    /**
     * Starts as an empty list, so getNeIdList returns non-null until the setter is given null.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_op.QAsnGetAllOAMMeasureReq", AsnFieldName = "lstNEID")
    private List<NeIDStruct> neIdList = new ArrayList<NeIDStruct>();

    public int getUserId()
    {
        return userId;
    }

    public List<NeIDStruct> getNeIdList()
    {
        return neIdList;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public void setNeIdList(List<NeIDStruct> neIdList)
    {
        this.neIdList = neIdList;
    }
}
