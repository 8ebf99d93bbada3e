/*
 * Request to add many Lucene documents under one doc type in a single call; unlike InsertRequest
 * it carries no id field name.
 */
package io.wellazo.dss.common.document.model;

import io.wellazo.dss.common.support.DssRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.document.Document;

public class InsertBatchRequest implements DssRequest {

    private String docType;

    /**
     * Starts empty and is filled in place through the getter.
     */
    private List<Document> documents = new ArrayList<>();

    public String getDocType() {
        return docType;
    }

    /**
     * One doc type covers the whole batch, so documents of different types need separate requests.
     */
    public void setDocType(String docType) {
        this.docType = docType;
    }

    public List<Document> getDocuments() {
        return documents;
    }
}
