/*
 * Test document saved under doc type "author" rather than its class name, with an Integer id
 * looked up as a string and a Double rating that an update can set to null.
 */
package io.wellazo.dss.boot.starter;

import io.wellazo.dss.annotation.Document;
import io.wellazo.dss.annotation.DocumentField;
import io.wellazo.dss.annotation.DocumentId;

/**
 * A named doc type with a numeric id.
 */
@Document(name = "author")
public class Writer {

    @DocumentId
    @DocumentField
    private Integer id;

    @DocumentField(queryField = true)
    private String name;

    @DocumentField
    private Double rating;

    public Writer(Integer id, String name, Double rating) {
        this.id = id;
        this.name = name;
        this.rating = rating;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getRating() {
        return rating;
    }
}
