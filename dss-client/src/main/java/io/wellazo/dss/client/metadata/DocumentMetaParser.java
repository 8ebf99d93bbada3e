/*
 * Builds and caches the search metadata of an entity class from its @Document, @DocumentField and
 * @DocumentId annotations. parse(Class) reads the class-keyed cache and calls doParse on a miss.
 * It stores a non-null result under both the class and its simple name. parse(String) only reads
 * that second map, so a name is found only after parse(Class) has stored it.
 */
package io.wellazo.dss.client.metadata;

import io.wellazo.dss.annotation.Document;
import io.wellazo.dss.annotation.DocumentField;
import io.wellazo.dss.annotation.DocumentId;
import io.wellazo.dss.client.metadata.model.DocumentMeta;
import io.wellazo.dss.client.metadata.model.FieldMeta;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 文档实体元数据解析器
 */
public class DocumentMetaParser {
    private static Map<Class, DocumentMeta> docMetaMap = new HashMap<>();
    /**
     * Keyed by simple name, so classes with the same simple name in different packages share one
     * entry, and the later parse overwrites it.
     */
    private static Map<String, DocumentMeta> classNameMetaMap = new HashMap<>();

    public static DocumentMeta parse(Class entityClass) {
        DocumentMeta documentMeta = docMetaMap.get(entityClass);
        // 缓存中没有，则解析，并加入缓存
        if (documentMeta == null) {
            // A null result is not cached, so a class without @Document is inspected again on
            // every call.
            documentMeta = doParse(entityClass);
            if (documentMeta != null) { // 解析成功，则放入缓存
                docMetaMap.put(entityClass, documentMeta);
                String className = entityClass.getSimpleName(); // 以类名称作为键
                classNameMetaMap.put(className, documentMeta);
            }
        }
        return documentMeta;
    }

    public static DocumentMeta parse(String className) {
        return classNameMetaMap.get(className);
    }

    /**
     * 解析指定的实体类
     */
    static DocumentMeta doParse(Class entityClass) {
        DocumentMeta docMeta = new DocumentMeta();
        docMeta.setDocClass(entityClass); // 文档实体类

        Document doc = (Document) entityClass.getDeclaredAnnotation(Document.class); // 获取文档
        if (doc == null) { // 不是一个合格的文档类
            return null;
        }

        String docType = doc.name(); // 文档类型
        // An empty name falls back to the lowercased simple name, e.g. UserDoc gives "userdoc".
        if (docType == null || "".equalsIgnoreCase(docType)) {
            docType = entityClass.getSimpleName();
            docType = docType.toLowerCase();
        }
        docMeta.setDocType(docType);

        // Only fields declared on this class are read; inherited fields are not.
        Field[] fields = entityClass.getDeclaredFields();// 字段元数据
        if (fields == null || fields.length == 0) {
            return docMeta;
        }

        for (Field field : fields) {
            FieldMeta fieldMeta = new FieldMeta();

            DocumentField docField = field.getAnnotation(DocumentField.class);
            // A field without @DocumentField is skipped, even if it carries @DocumentId.
            if (docField != null) {
                fieldMeta.setField(field);

                String name = docField.name(); // 指定索引字段名称
                if (StringUtils.isEmpty(name)) {
                    name = field.getName();
                }
                fieldMeta.setName(name);

                fieldMeta.setNotNull(docField.notNull());
                fieldMeta.setLength(docField.length()); // 字段长度
                fieldMeta.setQueryField(docField.queryField());

                DocumentId documentId = field.getAnnotation(DocumentId.class);
                if (documentId != null) {
                    fieldMeta.setId(true);
                }

                docMeta.getIndexFieldList().add(fieldMeta);
                if (fieldMeta.isId()) {
                    // With several @DocumentId fields, the last one in field order becomes the ID
                    // field, and each one still stays in the index list.
                    docMeta.setIdField(fieldMeta);
                }
                if (fieldMeta.isQueryField()) {
                    // These are the same FieldMeta objects as in the index list, so the query
                    // fields are an ordered subset of it.
                    docMeta.getQueryFieldList().add(fieldMeta);
                }
            }
        }

        return docMeta;
    }
}
