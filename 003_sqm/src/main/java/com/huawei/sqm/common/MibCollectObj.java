/*
 * Collection object exposing an id and a period, whose JSON names its concrete class under
 * "@class".
 */
package com.huawei.sqm.common;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface MibCollectObj
{
    public long getId();

    public long getPeriod();
}
