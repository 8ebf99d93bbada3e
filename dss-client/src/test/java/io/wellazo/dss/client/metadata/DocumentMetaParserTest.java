/*
 * Checks what DocumentMetaParser.parse returns for three classes: the default and the named doc
 * type, the id field, the query fields in declaration order, the count of indexed fields, and null
 * for a class without Document.
 */
package io.wellazo.dss.client.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.wellazo.dss.annotation.Document;
import io.wellazo.dss.annotation.DocumentField;
import io.wellazo.dss.annotation.DocumentId;
import io.wellazo.dss.client.metadata.model.DocumentMeta;
import io.wellazo.dss.client.metadata.model.FieldMeta;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class DocumentMetaParserTest {

    @Document
    static class UserDoc {
        @DocumentId
        @DocumentField(name = "uid")
        String id;

        @DocumentField(queryField = true)
        String title;

        @DocumentField
        Integer age;

        @DocumentField(queryField = true)
        String body;

        String notIndexed;
    }

    @Document(name = "people")
    static class Person {
        @DocumentField
        String name;
    }

    static class NotADocument {
    }

    @Test
    void defaultDocTypeIdAndQueryFields() {
        DocumentMeta meta = DocumentMetaParser.parse(UserDoc.class);

        // The default doc type is the simple class name in lower case, "UserDoc" becoming
        // "userdoc".
        assertEquals("userdoc", meta.getDocType());
        // The index name comes from the DocumentField name while getField keeps the Java field,
        // "uid" against "id".
        assertEquals("uid", meta.getIdField().getName());
        assertEquals("id", meta.getIdField().getField().getName());
        // Query fields keep declaration order, and age, indexed but not a query field, is left
        // out.
        assertEquals("title,body", meta.getQueryFieldList().stream().map(FieldMeta::getName).collect(Collectors.joining(",")));
        // id, title, age and body make 4; notIndexed carries no DocumentField, so it is excluded.
        assertEquals(4, meta.getIndexFieldList().size());
    }

    @Test
    void namedDocTypeAndClassesWithoutDocument() {
        assertEquals("people", DocumentMetaParser.parse(Person.class).getDocType());
        // A class with no DocumentId field yields a null id field rather than an error.
        assertNull(DocumentMetaParser.parse(Person.class).getIdField());
        // A class without the Document annotation gives null instead of metadata.
        assertNull(DocumentMetaParser.parse(NotADocument.class));
    }
}
