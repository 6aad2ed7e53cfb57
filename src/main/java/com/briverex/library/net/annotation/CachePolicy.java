/*
 * Marks a service method with a CachePolicyType, kept at runtime so it can be read by reflection.
 */
package com.briverex.library.net.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CachePolicy {
    /** 用户定制的缓存策略 */
    CachePolicyType value();
}
