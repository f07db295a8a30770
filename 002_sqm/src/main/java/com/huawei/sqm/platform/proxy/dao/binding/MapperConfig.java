/*
 * Holds a namespace plus a table from method name to Request, which MapperMethod reads to find the
 * remote call bound to an interface method.
 */
package com.huawei.sqm.platform.proxy.dao.binding;

import java.util.HashMap;
import java.util.Map;

/**
 * mapper配置
 *
 *
 */
public final class MapperConfig {
    /**
     * 命名空间，用于区分不同的Mapper配置类
     */
    private String namespace;

    /**
     * 方法名与请求映射的对应关系
     */
    private final Map<String, Request> requests;

    public MapperConfig() {
        // The table starts empty and has no setter, so callers fill it through the map that
        // getRequests returns.
        this.requests = new HashMap<>();
    }

    public String getNamespace() {
        return namespace;
    }

    public Map<String, Request> getRequests() {
        return requests;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }
}
