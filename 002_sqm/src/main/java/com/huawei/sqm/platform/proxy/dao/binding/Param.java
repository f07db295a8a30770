package com.huawei.sqm.platform.proxy.dao.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解，用于对象参数在restful请求json体中字段重命名
 *
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface Param {
    /**
     * restful请求json体中字段
     *
     * @return String
     */
    String value();
}
