/*
 * Sort direction; GpInvQuery.setOrder sends the constant's name as the order parameter.
 */
package com.huawei.sqm.platform.inv;

public enum EnumOrder
{
    ASC,
    DESC
}
