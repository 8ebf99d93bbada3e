/*
 * Reply carrying a single Lucene Document, passed to the constructor and returned unchanged by the
 * getter.
 */
package io.wellazo.dss.common.document.model;

import io.wellazo.dss.common.support.DssResponse;

import org.apache.lucene.document.Document;

public class FindOneResponse implements DssResponse {

    private Document document;

    public FindOneResponse(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }
}
