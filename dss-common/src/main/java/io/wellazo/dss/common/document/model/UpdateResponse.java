/*
 * Empty result object for an update, made serializable through DssResponse.
 */
package io.wellazo.dss.common.document.model;

import io.wellazo.dss.common.support.DssResponse;

public class UpdateResponse implements DssResponse {
}
