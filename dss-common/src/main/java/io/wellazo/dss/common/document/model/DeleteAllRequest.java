/*
 * Request carrying only the doc type whose documents are all removed, leaving other types in the
 * index.
 */
package io.wellazo.dss.common.document.model;

import io.wellazo.dss.common.support.DssRequest;

public class DeleteAllRequest implements DssRequest {

    private String docType;

    public DeleteAllRequest(String docType) {
        this.docType = docType;
    }

    public String getDocType() {
        return docType;
    }
}
