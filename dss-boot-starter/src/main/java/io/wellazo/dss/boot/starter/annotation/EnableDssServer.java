package io.wellazo.dss.boot.starter.annotation;

import io.wellazo.dss.boot.starter.config.DssServerAutoConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 启用dss服务
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(DssServerAutoConfiguration.class)
public @interface EnableDssServer {
}
