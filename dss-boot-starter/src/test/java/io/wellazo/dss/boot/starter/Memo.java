/*
 * Test document whose text is stored but not a query field, so keyword search on it throws, and
 * the suite checks its text with exact term queries instead.
 */
package io.wellazo.dss.boot.starter;

import io.wellazo.dss.annotation.Document;
import io.wellazo.dss.annotation.DocumentField;
import io.wellazo.dss.annotation.DocumentId;

/**
 * A document class with no query field.
 */
@Document
public class Memo {

    @DocumentId
    @DocumentField
    private String id;

    @DocumentField
    private String text;

    public Memo(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
