/*
 * Narrows the marker to models that can report a device id.
 */
package com.huawei.sqm.network.y1731.ems;

public interface U2ANEMO extends U2AMO {
    String getDevId();
}
