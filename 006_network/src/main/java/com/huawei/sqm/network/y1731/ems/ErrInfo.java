/*
 * Holds one error entry: a list of integer object IDs, an object name, an error code and an
 * operation description. Each is tagged with AsnAnnotation against QAsnErrInfo. The fields are
 * public and also have getters and setters, so they can be changed either way.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties
public class ErrInfo extends AbstractU2AMO implements U2AMO
{
    /**
     * The annotation pairs this Integer list with a QAsnTinyIntList whose elements are BigInteger,
     * so each element has a different numeric type on the two sides.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnErrInfo", AsnFieldName = "objID", AsnCollectionElementType = "java.math.BigInteger", MOCollectionElementType = "java.lang.Integer", AsnCollectionType = "com.huawei.network.qasn.m_q_common.QAsnTinyIntList")
    public List<Integer> objID = new ArrayList<Integer>();

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnErrInfo", AsnFieldName = "objName")
    public String objName;

    /**
     * Starts at -1 rather than the int default 0, so a code that was never set reads as -1.
     */
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnErrInfo", AsnFieldName = "errCode")
    public int errCode = -1;

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnErrInfo", AsnFieldName = "strOperDesc")
    public String strOperDesc;

    

    /**
     * Returns the list itself, not a copy. setObjID likewise keeps the caller's list, so later
     * edits on either side show through.
     */
    public List<Integer> getObjID()
    {
        return objID;
    }

    public String getObjName()
    {
        return objName;
    }

    public int getErrCode()
    {
        return errCode;
    }

    public String getStrOperDesc()
    {
        return strOperDesc;
    }

    public void setObjID(List<Integer> objID)
    {
        this.objID = objID;
    }

    public void setObjName(String objName)
    {
        this.objName = objName;
    }

    public void setErrCode(int errCode)
    {
        this.errCode = errCode;
    }

    public void setStrOperDesc(String strOperDesc)
    {
        this.strOperDesc = strOperDesc;
    }
}
