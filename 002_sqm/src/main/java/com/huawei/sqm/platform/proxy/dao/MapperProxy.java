package com.huawei.sqm.platform.proxy.dao;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.sqm.platform.proxy.dao.binding.MapperConfig;
import com.huawei.sqm.platform.proxy.dao.binding.MapperMethod;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Map;

/**
 * Invocation handler behind a mapper proxy: each interface method runs its MapperMethod.
 * <p>
 */
public class MapperProxy<T> implements InvocationHandler {

    private final MapperConfig mapperConfig;

    /**
     * May be null; then a MapperMethod is built for every call.
     */
    private final Map<Method, MapperMethod> methodCache;

    public MapperProxy(MapperConfig mapperConfig, Map<Method, MapperMethod> methodCache) {
        this.mapperConfig = mapperConfig;
        this.methodCache = methodCache;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The proxy forwards only equals, hashCode and toString from Object.
        if (Object.class.equals(method.getDeclaringClass())) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "MapperProxy(" + mapperConfig.getNamespace() + ")";
            }
        }
        MapperMethod mapperMethod = null == methodCache ? new MapperMethod(method, mapperConfig)
                : methodCache.computeIfAbsent(method, m -> new MapperMethod(m, mapperConfig));
        try {
            return mapperMethod.execute(args);
        } catch (ServiceException e) {
            // Rethrown as it is when the interface method declares it, otherwise wrapped unchecked.
            for (Class<?> declared : method.getExceptionTypes()) {
                if (declared.isInstance(e)) {
                    throw e;
                }
            }
            throw new UndeclaredThrowableException(e, "execute mapper method failed: " + method.getName());
        }
    }
}
