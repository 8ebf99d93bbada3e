/*
 * Per-field metadata for a document class: the reflected Field, its name in the index and the
 * flags taken from DocumentField and DocumentId.
 */
package io.wellazo.dss.client.metadata.model;

import java.lang.reflect.Field;

public class FieldMeta {
    private Field field; // 实体属性

    /**
     * Can differ from the Java field's name: the parser test expects "uid" here while
     * getField().getName() gives "id".
     */
    private String name; // 索引字段名称

    private boolean notNull;

    private int length; // 字段长度

    private boolean queryField; // 可查询字段（分词）

    /**
     * True for the field that also carries DocumentId.
     */
    private boolean id; // 主键字段

    public Field getField() {
        return field;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isQueryField() {
        return queryField;
    }

    public void setQueryField(boolean queryField) {
        this.queryField = queryField;
    }

    public boolean isId() {
        return id;
    }

    public void setId(boolean id) {
        this.id = id;
    }
}
