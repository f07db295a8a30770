/*
 * Like LstDelOAMMeasureRspBean, wraps a list of EthOAMLMDMInstanceKeyList objects, but adds an
 * outer ErrInfoReturn besides the status inside each element.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties
public class LstStartOAMMeasureRspBean extends AbstractU2AMO implements U2AMO 
{

    private List<EthOAMLMDMInstanceKeyList> lstStartOAMMeasureRsp = new ArrayList<EthOAMLMDMInstanceKeyList>();

    private ErrInfoReturn oReturn = new ErrInfoReturn();

    /**
     * Stores the given list itself as lstStartOAMMeasureRsp, which getLstStartOAMMeasureRsp then
     * returns; null replaces the empty default.
     */
    public void setLstGStartOAMMeasureRsp(List<EthOAMLMDMInstanceKeyList> lstRsp)
    {
        this.lstStartOAMMeasureRsp = lstRsp;
    }

    public ErrInfoReturn getoReturn()
    {
        return oReturn;
    }

    public void setoReturn(ErrInfoReturn oReturn)
    {
        this.oReturn = oReturn;
    }

    public List<EthOAMLMDMInstanceKeyList> getLstStartOAMMeasureRsp()
    {
        return lstStartOAMMeasureRsp;
    }
}
