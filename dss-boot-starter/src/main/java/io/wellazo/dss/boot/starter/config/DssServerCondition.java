/*
 * Lets configuration through only when the environment property dss.server.enabled equals exactly
 * "true". For example, an absent value, an empty value or "TRUE" all return false.
 */
package io.wellazo.dss.boot.starter.config;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class DssServerCondition implements Condition {

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        Environment environment = context.getEnvironment();
        String enable = environment.getProperty("dss.server.enabled");
        if (StringUtils.isNotEmpty(enable) && "true".equals(enable)) {
            return true;
        }
        return false;
    }
}
