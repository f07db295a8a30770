/*
 * Groups a list of EthOAMLMDMInstanceKey objects with an ErrInfoReturn status, and neither field
 * carries AsnAnnotation. Both start non-null, and each setter stores the given object itself.
 */
package com.huawei.sqm.network.y1731.ems;

import java.util.ArrayList;
import java.util.List;

public class EthOAMLMDMInstanceKeyList extends AbstractU2AMO implements U2AMO
{
    private List<EthOAMLMDMInstanceKey> lstOAMMeasureIndex = new ArrayList<EthOAMLMDMInstanceKey>();

    private ErrInfoReturn oReturn = new ErrInfoReturn();

    public ErrInfoReturn getoReturn()
    {
        return oReturn;
    }

    public void setoReturn(ErrInfoReturn oReturn)
    {
        this.oReturn = oReturn;
    }

    public List<EthOAMLMDMInstanceKey> getLstOAMMeasureIndex()
    {
        return lstOAMMeasureIndex;
    }

    public void setLstOAMMeasureIndex(List<EthOAMLMDMInstanceKey> lstOAMMeasureIndex)
    {
        this.lstOAMMeasureIndex = lstOAMMeasureIndex;
    }

}
