/*
 * Empty marker type that all the model classes here implement, directly or through U2ANEMO.
 */
package com.huawei.sqm.network.y1731.ems;

public interface U2AMO {
}
