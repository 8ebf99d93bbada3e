/*
 * Request to add one Lucene document under a doc type, built through setters; it also carries the
 * id field's name, which the batch request does not.
 */
package io.wellazo.dss.common.document.model;

import io.wellazo.dss.common.support.DssRequest;

import org.apache.lucene.document.Document;

public class InsertRequest implements DssRequest {

    private String docType;

    /**
     * Name of the id field in the index, which DocumentField can rename, as "uid" for a Java field
     * named id.
     */
    private String idName;

    private Document document;

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }
}
