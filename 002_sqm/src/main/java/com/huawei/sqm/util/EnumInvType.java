/*
 * Inventory types, each tied to a REST path prefix; RAW uses the invraw bucket.
 */
package com.huawei.sqm.util;

public enum EnumInvType {
    RAW("/rest/svc/mss/v2/buckets/invraw/");

    private String url;

    EnumInvType(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
