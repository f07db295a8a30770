/*
 * Gathers the response items collected for a request alongside one per-object error record. The
 * constructor sets that record's finish flag to true and starts an empty list, which addRspResults
 * appends to.
 */
package com.huawei.sqm.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 请求封装结果结果
 *
 * @param <O> 请求
 * @param <R> 返回数据
 */
public class ProxyResult<O, R> {
    private final ResOperResult<O> proxyErrorResult;

    private final List<R> rspResults;

    public ProxyResult() {
        proxyErrorResult = new ResOperResult<O>();
        proxyErrorResult.setFinish(true);
        rspResults = new ArrayList<R>();
    }

    /**
     * Null and empty collections are skipped, so callers may pass either without checking.
     */
    public void addRspResults(Collection<R> tmpRspResults) {
        if (CollectionUtils.isEmpty(tmpRspResults)) {
            return;
        }
        rspResults.addAll(tmpRspResults);
    }

    public ResOperResult<O> getProxyErrorResult() {
        return proxyErrorResult;
    }

    public List<R> getRspResults() {
        return rspResults;
    }
}
