/*
 * Builds JDK dynamic proxies whose calls go to a MapperProxy over one MapperConfig. MapperRegistry
 * keeps one factory per registration key and calls newInstance on each lookup, so every lookup
 * gets a fresh proxy.
 */
package com.huawei.sqm.platform.proxy.dao;

import com.huawei.sqm.platform.proxy.dao.binding.MapperConfig;
import com.huawei.sqm.platform.proxy.dao.binding.MapperMethod;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates proxy instances for a mapper interface or the generic Mapper.
 * <p>
 */
public class MapperProxyFactory<T> {

    private final Class<T> mapperClass;
    private final MapperConfig mapperConfig;
    /**
     * Shared by every proxy made for an interface, so its entries outlive single newInstance
     * calls; the generic Mapper branch passes null instead.
     */
    private final Map<Method, MapperMethod> methodCache = new ConcurrentHashMap<Method, MapperMethod>(10);

    protected MapperProxyFactory(Class<T> mapperClass, MapperConfig mapperConfig) {
        this.mapperClass = mapperClass;
        this.mapperConfig = mapperConfig;
    }

    protected MapperProxyFactory(MapperConfig mapperConfig) {
        this.mapperClass = null;
        this.mapperConfig = mapperConfig;
    }

    @SuppressWarnings("unchecked")
    protected T newInstance() {
        T instance;
        // The calling thread's context class loader defines the proxy class.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // Null for factories built by the one-argument constructor, which registerFile-path
        // mappers.
        if (null == mapperClass) {
            final MapperProxy<T> mapperProxy = new MapperProxy<T>(mapperConfig, null);
            instance = (T) Proxy.newProxyInstance(classLoader, new Class[]{Mapper.class}, mapperProxy);
        } else {
            final MapperProxy<T> mapperProxy = new MapperProxy<T>(mapperConfig, methodCache);
            instance = (T) Proxy.newProxyInstance(classLoader, new Class[]{mapperClass}, mapperProxy);
        }
        return instance;
    }
}
