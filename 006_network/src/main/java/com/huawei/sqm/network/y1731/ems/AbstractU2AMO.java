/*
 * Base for the EMS beans, whose toString renders the whole object as JSON through JsonUtil.
 */
package com.huawei.sqm.network.y1731.ems;

import com.utraffic.cbb.common.util.JsonUtil;

public class AbstractU2AMO
{

    @Override
    public String toString()
    {
        return JsonUtil.toJson(this);
    }
}
