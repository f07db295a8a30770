/*
 * Registry from fully qualified class name to Class, filled by setClassSet and read by the static
 * getClass. The map is static, so every instance shares it.
 */
package com.huawei.sqm.util;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ClassMapper {
    private static final Map<String, Class<?>> MAP = new ConcurrentHashMap<>();

    public void setClassSet(Set<Class<?>> clsSet) {
        for (Class<?> cls : clsSet) {
            MAP.put(cls.getName(), cls);
        }
    }

    public static Class<?> getClass(String cls) {
        return MAP.get(cls);
    }
}
