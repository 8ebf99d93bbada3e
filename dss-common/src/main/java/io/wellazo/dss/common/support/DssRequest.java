/*
 * Marker interface for request objects; its only effect is to make them Serializable.
 */
package io.wellazo.dss.common.support;

import java.io.Serializable;

public interface DssRequest extends Serializable {
}
