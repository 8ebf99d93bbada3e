/*
 * Request to remove one document of a doc type found by its id field's name and value; the value
 * is always a String, whatever the entity's id type.
 */
package io.wellazo.dss.common.document.model;

import io.wellazo.dss.common.support.DssRequest;

public class DeleteRequest implements DssRequest {

    private String docType;

    private String idName;

    private String idValue;

    public DeleteRequest(String docType, String idName, String idValue) {
        this.docType = docType;
        this.idName = idName;
        this.idValue = idValue;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdValue() {
        return idValue;
    }
}
