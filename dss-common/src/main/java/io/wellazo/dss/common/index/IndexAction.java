/*
 * Declares index creation, driven entirely by the supplied IndexConfig.
 */
package io.wellazo.dss.common.index;

import io.wellazo.dss.common.index.model.IndexConfig;

public interface IndexAction {

     void createIndex(IndexConfig indexConfig);
}
