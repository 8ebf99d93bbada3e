package io.wellazo.core.utils;

import io.wellazo.core.exception.SystemException;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * Stand-in for the maker's core library, which can't be had: bean property look-up through
 * java.beans.Introspector.
 */
public class BeanUtils {

    /**
     * Returns the descriptor of the named property, or null when the class has none.
     */
    public static PropertyDescriptor getPropertyDescriptor(Class<?> beanClass, String propertyName) {
        try {
            for (PropertyDescriptor descriptor : Introspector.getBeanInfo(beanClass).getPropertyDescriptors()) {
                if (descriptor.getName().equals(propertyName)) {
                    return descriptor;
                }
            }
            return null;
        } catch (IntrospectionException e) {
            throw new SystemException(e);
        }
    }
}
