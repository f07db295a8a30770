/*
 * Runtime-retained marker for persistable classes, with an optional entity name.
 */
package com.huawei.sqm.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 持久化实体注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SqmEntity {
    String name() default "";
}
