package io.wellazo.dss.common.document.model;

import io.wellazo.dss.common.support.DssRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.document.Field;
import org.apache.lucene.index.Term;

public class UpdateRequest implements DssRequest {

    private String docType;

    /**
     * Matches the document that the new fields replace.
     */
    private Term idTerm;

    /**
     * Starts empty and is filled in place through the getter.
     */
    private List<Field> fields = new ArrayList<>();

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public Term getIdTerm() {
        return idTerm;
    }

    public void setIdTerm(Term idTerm) {
        this.idTerm = idTerm;
    }

    public List<Field> getFields() {
        return fields;
    }
}
