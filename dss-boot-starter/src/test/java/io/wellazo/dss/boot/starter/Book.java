/*
 * Test document with a string id, a title that is its one query field and an Integer page count,
 * stored as doc type "book" from the lower-cased class name.
 */
package io.wellazo.dss.boot.starter;

import io.wellazo.dss.annotation.Document;
import io.wellazo.dss.annotation.DocumentField;
import io.wellazo.dss.annotation.DocumentId;

@Document
public class Book {

    @DocumentId
    @DocumentField
    private String id;

    @DocumentField(queryField = true)
    private String title;

    @DocumentField
    private Integer pages;

    public Book(String id, String title, Integer pages) {
        this.id = id;
        this.title = title;
        this.pages = pages;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPages() {
        return pages;
    }
}
