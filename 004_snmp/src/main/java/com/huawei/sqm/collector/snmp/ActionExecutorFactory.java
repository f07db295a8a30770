/*
 * Process-wide registry mapping executor names to IActionExecutor instances. Executor constructors
 * fill it and operators read it, and an unknown name falls back to the "common" executor.
 */
package com.huawei.sqm.collector.snmp;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于构造定制化的采集算法执行器
 */
public final class ActionExecutorFactory {

    private static final String COMMONEXECUTOR = "common";

    private static final ActionExecutorFactory INSTANCE = new ActionExecutorFactory();
    /**
     * The concurrent map lets threads register and look up at once; put replaces any earlier
     * executor with the same key.
     */
    private final ConcurrentHashMap<String, IActionExecutor> executorMap = new ConcurrentHashMap<String, IActionExecutor>();

    private ActionExecutorFactory() {
    }

    public static ActionExecutorFactory getInstance() {
        return INSTANCE;
    }

    /**
     * 需要客户端把自定义的执行器注册到这里
     */
    public void register(String executorKey, IActionExecutor executor) {
        executorMap.put(executorKey, executor);
    }

    /**
     * 获得对应的执行器，找不到时返回通用执行器
     */
    public IActionExecutor getExecutor(String executorKey) {
        // ConcurrentHashMap.get throws on a null key. If neither the key nor "common" is
        // registered, null is returned.
        IActionExecutor executor = executorMap.get(executorKey);
        if (executor == null) {
            return executorMap.get(COMMONEXECUTOR);
        }
        return executor;
    }
}
