/*
 * Lists the two sort directions, ascending and descending.
 */
package com.huawei.sqm.common.dao;

public enum EnumSortType
{
    ASC, DESC
}
