/*
 * Wraps a list of EthOAMLMDMInstanceKeyList objects, each with its own keys and ErrInfoReturn
 * status; there is no status at this outer level.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties
public class LstDelOAMMeasureRspBean extends AbstractU2AMO implements U2AMO 
{

    /**
     * Starts empty; the setter stores the given list itself, and null replaces the default.
     */
    private List<EthOAMLMDMInstanceKeyList> lstDelOAMMeasureRsp = new ArrayList<EthOAMLMDMInstanceKeyList>();

    public List<EthOAMLMDMInstanceKeyList> getLstDelOAMMeasureRsp()
    {
        return this.lstDelOAMMeasureRsp;
    }

    public void setLstDelOAMMeasureRsp(List<EthOAMLMDMInstanceKeyList> lstDelOAMMeasureRsp)
    {
        this.lstDelOAMMeasureRsp = lstDelOAMMeasureRsp;
    }
}
