/*
 * Runtime annotation on packages or types: id keys a registry container, base names the container
 * to inherit from or is empty, and productType and version drive device matching.
 */
package com.huawei.sqm.collector.adaption;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PACKAGE, ElementType.TYPE})
public @interface VersionInfo {
    String id();

    String base();

    String productType();

    String version();

    String namespace() default "";

    String prefix() default "ns2";
}
