/*
 * Bean holding a request's configured query, path and body templates, with value-based equality
 * over those three fields. MapperMethod serializes each of them to JSON before filling in argument
 * values.
 */
package com.huawei.sqm.platform.proxy.dao.binding;

import java.util.Map;

/**
 * 请求参数
 *
 *
 */
public class Params {
    /**
     * 查询参数
     */
    private Map<String, Object> queryParams;

    /**
     * 路径占位替换参数
     */
    private Map<String, String> pathParams;

    /**
     * 请求体
     */
    private Object bodyParams;

    public Map<String, Object> getQueryParams() {
        return queryParams;
    }

    public Map<String, String> getPathParams() {
        return pathParams;
    }

    public Object getBodyParams() {
        return bodyParams;
    }

    /**
     * Setters store the given reference as is, so later changes the caller makes to the map show
     * through here.
     */
    public void setQueryParams(Map<String, Object> queryParams) {
        this.queryParams = queryParams;
    }

    public void setPathParams(Map<String, String> pathParams) {
        this.pathParams = pathParams;
    }

    public void setBodyParams(Object bodyParams) {
        this.bodyParams = bodyParams;
    }

    /**
     * Two Params are equal when the other accepts this one through canEqual and their three values
     * are pairwise equal, with null matching only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Params)) {
            return false;
        }
        final Params other = (Params) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$queryParams = this.getQueryParams();
        final Object other$queryParams = other.getQueryParams();
        if (this$queryParams == null ? other$queryParams != null : !this$queryParams.equals(other$queryParams)) {
            return false;
        }
        final Object this$pathParams = this.getPathParams();
        final Object other$pathParams = other.getPathParams();
        if (this$pathParams == null ? other$pathParams != null : !this$pathParams.equals(other$pathParams)) {
            return false;
        }
        final Object this$bodyParams = this.getBodyParams();
        final Object other$bodyParams = other.getBodyParams();
        if (this$bodyParams == null ? other$bodyParams != null : !this$bodyParams.equals(other$bodyParams)) {
            return false;
        }
        return true;
    }

    /**
     * Subclasses can override this to refuse equality with plain Params, which keeps equals
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Params;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, with 43 used for null; when all three
        // are null the result is ((1*59+43)*59+43)*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $queryParams = this.getQueryParams();
        result = result * PRIME + ($queryParams == null ? 43 : $queryParams.hashCode());
        final Object $pathParams = this.getPathParams();
        result = result * PRIME + ($pathParams == null ? 43 : $pathParams.hashCode());
        final Object $bodyParams = this.getBodyParams();
        result = result * PRIME + ($bodyParams == null ? 43 : $bodyParams.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Params(queryParams=" + this.getQueryParams() + ", pathParams=" + this.getPathParams() + ", bodyParams=" + this.getBodyParams() + ")";
    }
}
