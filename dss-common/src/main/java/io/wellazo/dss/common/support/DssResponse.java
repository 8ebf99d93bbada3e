/*
 * Marker interface for result objects; its only effect is to make them Serializable.
 */
package io.wellazo.dss.common.support;

import java.io.Serializable;

public interface DssResponse extends Serializable {
}
