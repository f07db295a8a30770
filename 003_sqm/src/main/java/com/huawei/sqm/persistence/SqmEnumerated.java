/*
 * Marks a field or accessor, at runtime, with how an enum value is stored: by ordinal or by name.
 */
package com.huawei.sqm.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注枚举类型的持久化方式
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SqmEnumerated {
    // Ordinal storage is the default, so reordering constants would change the numbers stored for
    // them.
    SqmEnumType value() default SqmEnumType.ORDINAL;
}
