/*
 * Turns one entity into an insert request made of its doc type, its ID field name and a Lucene
 * Document. parse fetches the cached class metadata and adds a stored "_type" field. It then walks
 * the index fields in list order, adding the ID as an exact term and each non-null property as a
 * string, numeric or byte field. Values are read through bean getters, and
 * InsertBatchRequestParser reuses buildFieldForType and buildFieldForString, so batch inserts
 * build these fields the same way.
 */
package io.wellazo.dss.client.parser;

import io.wellazo.core.exception.SystemException;
import io.wellazo.core.utils.BeanUtils;
import io.wellazo.dss.client.metadata.DocumentMetaParser;
import io.wellazo.dss.client.metadata.model.DocumentMeta;
import io.wellazo.dss.client.metadata.model.FieldMeta;
import io.wellazo.dss.client.support.EncodeConvert;
import io.wellazo.dss.common.document.model.InsertRequest;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.DoubleField;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.FieldType;
import org.apache.lucene.document.FloatField;
import org.apache.lucene.document.IntField;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.index.IndexWriter;

/**
 * @program: dss
 * @description: 文档索引插入请求解析
 */
public class InsertRequestParser {
    /**
     * 文档索引插入请求解析
     */
    public <T> InsertRequest parse(T entity) {
        // 创建文档数据插入，并为其指定文档类型
        InsertRequest insertRequest = new InsertRequest();

        Class entityClass = entity.getClass();
        // 解析元数据
        DocumentMeta docMeta = DocumentMetaParser.parse(entityClass);
        insertRequest.setDocType(docMeta.getDocType()); // 文档类型

        // Requires an @DocumentId field on the class.
        insertRequest.setIdName(docMeta.getIdField().getName()); // 主键、名称

        // 创建文档数据
        Document document = new Document();
        // The document is attached first and then filled afterwards through the same reference.
        insertRequest.setDocument(document);

        // 创建元数据字段
        Field typeField = buildFieldForType(entity);
        // Added before any entity field, so "_type" is always the first field.
        document.add(typeField);

        // 解析元数据中的所有索引字段
        for (FieldMeta fieldMeta : docMeta.getIndexFieldList()) {
            if (fieldMeta.isId()) { // ID字段
                // 创建ID字段
                Field idField = buildFieldForId(entity, fieldMeta);
                document.add(idField);
                // The ID is added even when other properties are null; a null ID throws instead.
                continue;
            }

            // 普通属性字段
            Field propertyField = buildFieldForProperty(entity, fieldMeta);
            // 值为空，跳过
            if (propertyField == null) {
                // Null properties are left out of the document rather than stored as empty.
                continue;
            }
            document.add(propertyField);
        }

        return insertRequest;
    }

    /**
     * 创建ID字段
     */
    <T> Field buildFieldForId(T entity, FieldMeta fieldMeta) {
        Object id = getPropertyValue(entity, fieldMeta);
        if (id == null) {
            // Unlike a property, a missing ID fails the whole insert.
            throw new SystemException("id must not be null.");
        }

        // Stored untokenized as the text of the ID value under the annotation name, so that a term
        // on the exact id finds it, e.g. an Integer 7 becomes "7".
        return new StringField(fieldMeta.getName(), String.valueOf(id), Field.Store.YES);
    }

    // 创建元字段
    <T> Field buildFieldForType(T entity) {
        // The doc type that requests match on: the @Document name, else the lowercased simple class
        // name, e.g. UserDoc gives "userdoc".
        String type = DocumentMetaParser.parse(entity.getClass()).getDocType(); // 文档类型

        // Untokenized and stored, so a query on the exact type text matches it and the type can be
        // read back.
        return new StringField("_type", type, Field.Store.YES);
    }

    // 普通属性字段
    <T> Field buildFieldForProperty(T entity, FieldMeta fieldMeta) {
        // 获取字段值
        Object value = getPropertyValue(entity, fieldMeta);
        if (value == null) {
            return null; // 字段值为空，跳过
        }

        // Property fields use the Java field name, while the ID field uses the @DocumentField
        // name.
        String fieldName = fieldMeta.getField().getName(); // 文档字段名称
        FieldType fieldType = new FieldType();
        fieldType.setIndexed(true); // 索引字段
        fieldType.setStored(true); // 存储字段值
        // A fresh FieldType is made on each call; query fields are tokenized, and others are
        // indexed as one exact term.
        if (fieldMeta.isQueryField()) {
            fieldType.setTokenized(true); // 分词
        } else {
            fieldType.setTokenized(false); // 不分词
        }

        Field field = null;
        if (value instanceof String) {
            // A string may still end up tokenized in buildFieldForString when it is too long for
            // one term.
            field = buildFieldForString(fieldName, String.valueOf(value), fieldType);
        } else if (value instanceof Integer) { // 整数型
            // Numeric types get stored Lucene numeric fields and do not use the FieldType above;
            // e.g. Integer 5 goes to "5" and back to 5.
            field = new IntField(fieldName, Integer.parseInt(String.valueOf(value)), Field.Store.YES);
        } else if (value instanceof Float) { // 浮点型
            field = new FloatField(fieldName, Float.parseFloat(String.valueOf(value)), Field.Store.YES);
        } else if (value instanceof Double) {
            field = new DoubleField(fieldName, Double.parseDouble(String.valueOf(value)), Field.Store.YES);
        } else { // 其它类型的值。转换成二进制，方便存取
            // Any other type, e.g. Long, Boolean or Date, becomes a stored-only byte field that
            // searches cannot match.
            byte[] bytes = EncodeConvert.toBytes(value);
            field = new StoredField(fieldName, bytes);
        }

        return field;
    }

    // 字符串字段，按 fieldType 是否分词建立
    Field buildFieldForString(String fieldName, String value, FieldType fieldType) {
        // A value too long for one index term stays tokenized, so that it can still be saved.
        fieldType.setTokenized(fieldType.tokenized()
                || value.getBytes(StandardCharsets.UTF_8).length > IndexWriter.MAX_TERM_LENGTH);
        // The length check counts UTF-8 bytes, not characters, so a common Chinese character
        // counts as 3. Changing fieldType stays local because each caller passes a new one.
        return new Field(fieldName, value, fieldType);
    }

    /**
     * 读取字段值
     */
    Object getPropertyValue(Object entity, FieldMeta fieldMeta) {
        // The try also covers the descriptor lookup, but only the two invoke exceptions are
        // wrapped.
        try {
            // 获取对象字段的属性描述
            PropertyDescriptor propertyDescriptor = BeanUtils.getPropertyDescriptor
                    (entity.getClass(), fieldMeta.getField().getName());
            // 获取读取属性值的方法
            Method readMethod = propertyDescriptor.getReadMethod();
            // 如果不是公有访问权限，则使用 setAccessible 强制访问
            if (!Modifier.isPublic(readMethod.getDeclaringClass().getModifiers())) {
                // Needed to invoke a public getter declared in a non-public class without
                // IllegalAccessException.
                readMethod.setAccessible(true);
            }

            // 使用 getter 方法读取属性值
            return readMethod.invoke(entity);
        } catch (IllegalAccessException e) {
            throw new SystemException(e);
        } catch (InvocationTargetException e) {
            // Carries the exception that the getter itself threw.
            throw new SystemException(e);
        }
    }
}
