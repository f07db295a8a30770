package com.huawei.sqm.platform;

import com.huawei.bsp.remoteservice.exception.ServiceException;

/**
 * Called only after the URL answered HTTP 200, or at once when the URL is in the ignore set.
 */
public interface DependencyCallback {
    /**
     * 依赖检查回调方法
     * @param url 依赖地址
     * @return 依赖检查是否Ok，true 移除，否则继续循环
     * @throws ServiceException 业务异常
     */
    boolean callback(String url) throws ServiceException;
}
