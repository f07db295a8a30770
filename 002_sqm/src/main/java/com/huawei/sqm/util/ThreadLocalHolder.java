/*
 * Keeps named values per thread behind an enum singleton. Each thread gets its own HashMap on
 * first access through initialValue, so put, get and remove see only the calling thread's entries.
 * remove drops a key, but the map stays bound to the thread.
 */
package com.huawei.sqm.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 当表结构与线程有关联时，使用此工具类保存表结构
 *
 */
public enum ThreadLocalHolder {
    INSTANCE;

    private final ThreadLocal<Map<String, Object>> threadLocalMap = new SqmMapThreadLocal();

    public void put(String key, Object value) {
        threadLocalMap.get().put(key, value);
    }

    public Object get(String key) {
        return threadLocalMap.get().get(key);
    }

    public void remove(String key) {
        threadLocalMap.get().remove(key);
    }

    private static class SqmMapThreadLocal extends ThreadLocal<Map<String, Object>> {
        @Override
        protected Map<String, Object> initialValue() {
            return new HashMap<>();
        }

    }
}
