/*
 * Request to fetch one document of a doc type by its id field name and id value, both strings, so
 * an Integer id such as 7 travels as "7".
 */
package io.wellazo.dss.common.document.model;

import io.wellazo.dss.common.support.DssRequest;

public class FindOneRequest implements DssRequest {

    private String docType;

    private String idField;

    private String idValue;

    public FindOneRequest(String docType, String idField, String idValue) {
        this.docType = docType;
        this.idField = idField;
        this.idValue = idValue;
    }

    public String getDocType() {
        return docType;
    }

    public String getIdField() {
        return idField;
    }

    public String getIdValue() {
        return idValue;
    }
}
