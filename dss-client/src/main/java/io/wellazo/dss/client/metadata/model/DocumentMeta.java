/*
 * Plain holder of one entity class's parsed metadata. DocumentMetaParser.doParse fills it, adding
 * to the two lists through their getters, and the request parsers only read it.
 */
package io.wellazo.dss.client.metadata.model;

import java.util.ArrayList;
import java.util.List;

public class DocumentMeta {
    private Class docClass; // 文档实体类

    private String docType; // 文档类型

    private FieldMeta idField; // ID 字段

    /**
     * Annotated fields in the order getDeclaredFields returns them, including the ID field.
     */
    private List<FieldMeta> indexFieldList = new ArrayList<>(); // 所有的索引字段

    /**
     * Shares its FieldMeta objects with indexFieldList.
     */
    private List<FieldMeta> queryFieldList = new ArrayList<>(); // 可查询字段（分词）

    public Class getDocClass() {
        return docClass;
    }

    public void setDocClass(Class docClass) {
        this.docClass = docClass;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public FieldMeta getIdField() {
        return idField;
    }

    public void setIdField(FieldMeta idField) {
        this.idField = idField;
    }

    public List<FieldMeta> getIndexFieldList() {
        return indexFieldList;
    }

    public void setIndexFieldList(List<FieldMeta> indexFieldList) {
        this.indexFieldList = indexFieldList;
    }

    public List<FieldMeta> getQueryFieldList() {
        return queryFieldList;
    }

    public void setQueryFieldList(List<FieldMeta> queryFieldList) {
        this.queryFieldList = queryFieldList;
    }
}
