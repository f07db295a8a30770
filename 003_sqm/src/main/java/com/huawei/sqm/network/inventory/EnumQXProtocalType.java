/*
 * Distinguishes the plain QX protocol from its QX_SSL variant.
 */
package com.huawei.sqm.network.inventory;

public enum EnumQXProtocalType
{
    QX, QX_SSL;


}
