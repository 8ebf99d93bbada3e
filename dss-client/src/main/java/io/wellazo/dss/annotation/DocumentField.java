/*
 * Marks an entity field as indexed; RUNTIME retention lets the annotation be read by reflection,
 * and every attribute may be left at its default.
 */
package io.wellazo.dss.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 文档索引字段
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface DocumentField {
    /**
     * 索引字段名称，为空时取属性名
     */
    String name() default "";

    boolean notNull() default false;

    int length() default 0;

    /**
     * 可查询字段（分词）
     */
    boolean queryField() default false;
}
