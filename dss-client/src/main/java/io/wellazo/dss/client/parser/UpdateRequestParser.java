/*
 * Turns an entity into an update request by reading its document metadata, then its property
 * values through bean getters. parse sets the document type and builds a term from the id value,
 * which identifies the document to replace. It then adds a type field and one Lucene field per
 * index field whose value is not null. Id fields are built by the insert parser, and other
 * properties are mapped by their runtime type.
 */
package io.wellazo.dss.client.parser;

import com.alibaba.fastjson.JSON;

import io.wellazo.core.exception.SystemException;
import io.wellazo.core.utils.BeanUtils;
import io.wellazo.dss.client.metadata.DocumentMetaParser;
import io.wellazo.dss.client.metadata.model.DocumentMeta;
import io.wellazo.dss.client.metadata.model.FieldMeta;
import io.wellazo.dss.common.document.model.UpdateRequest;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.apache.lucene.document.DoubleField;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.FieldType;
import org.apache.lucene.document.FloatField;
import org.apache.lucene.document.IntField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.Term;

public class UpdateRequestParser {

    public <T> UpdateRequest parse(T entity){

        UpdateRequest updateRequest = new UpdateRequest();

        final Class entityClass = entity.getClass();

        //解析元数据
        final DocumentMeta docMeta = DocumentMetaParser.parse(entityClass);
        updateRequest.setDocType(docMeta.getDocType());

        //生成id的Term
        final FieldMeta idField = docMeta.getIdField();
        // A null id aborts the request here, before any field is built.
        final Term idTerm = buildTermForId(entity, idField);
        updateRequest.setIdTerm(idTerm);

        //生成类型Field
        final Field typeField = new InsertRequestParser().buildFieldForType(entity);
        updateRequest.getFields().add(typeField);

        for(FieldMeta fieldMeta : docMeta.getIndexFieldList()){
            // The id field is built as on insert, so its term still finds the document.
            final Field propertyField = fieldMeta.isId() ? new InsertRequestParser().buildFieldForId(entity,fieldMeta)
                    : buildFieldForProperty(entity,fieldMeta);
            // A null property value yields no field, so the document is written without that
            // property rather than with an empty value.
            if(propertyField != null){
                updateRequest.getFields().add(propertyField);
            }
        }

        return updateRequest;
    }

    /**
     * 生成对象主键的索引词,该索引词只被索引,其值相关的文本不被分词
     * @param entity
     * @param fieldMeta
     * @param <T>
     * @return
     */
    <T> Term buildTermForId(T entity,FieldMeta fieldMeta){
        //属性值
        Object id = getPropertyValue(entity,fieldMeta);
        if(id == null){
            throw  new SystemException("id must not be null.");
        }
       // String.valueOf renders the id, so a Long 7 gives the term text "7". The term is named by
       // fieldMeta.getName(), while property fields use the Java field's name.
       return new Term(fieldMeta.getName(),String.valueOf(id));
    }

    <T> Field buildFieldForProperty(T entity,FieldMeta fieldMeta){


        final Object value = getPropertyValue(entity,fieldMeta);
        if(value == null){
            return null;
        }
        //属性名称
        String fieldName = fieldMeta.getField().getName();
        //根据类型分别生成

        FieldType fieldType = new FieldType();
        fieldType.setIndexed(true);
        fieldType.setStored(true);
        // Only query fields are split into tokens; the others are indexed as a single term. This
        // FieldType is used only by the String branch.
        if(fieldMeta.isQueryField()){
            fieldType.setTokenized(true);
        }else{
            fieldType.setTokenized(false);
        }

        if(value instanceof String){
            return new InsertRequestParser().buildFieldForString(fieldName,String.valueOf(value),fieldType);
        }
        // Numeric values become Lucene numeric fields, which are indexed and stored. For example,
        // an Integer 42 becomes an IntField holding 42.
        if(value instanceof Integer){
            return new IntField(fieldName,Integer.parseInt(String.valueOf(value)),Field.Store.YES);
        }
        if(value instanceof Float){
            return new FloatField(fieldName,Float.parseFloat(String.valueOf(value)),Field.Store.YES);
        }
        if(value instanceof Double){
            return new DoubleField(fieldName,Double.parseDouble(String.valueOf(value)),Field.Store.YES);
        }
        // Any other type, such as a Long or a nested object, is stored as its fastjson JSON text
        // in a tokenized TextField.
        return new TextField(fieldName,JSON.toJSONString(value),Field.Store.YES);
    }

    Object getPropertyValue(Object entity,FieldMeta fieldMeta){

        PropertyDescriptor propertyDescriptor =  BeanUtils.getPropertyDescriptor(entity.getClass(),fieldMeta.getField().getName());

        Method readMethod = propertyDescriptor.getReadMethod();
        // Invoking a public getter fails when its declaring class is not public, so access is
        // forced only in that case.
        if(!Modifier.isPublic(
                readMethod.getDeclaringClass().getModifiers())) {
            readMethod.setAccessible(true);
        }
        try {
            return readMethod.invoke(entity);
        }catch (IllegalAccessException e){
            throw new SystemException(e);
        }catch (InvocationTargetException e){
            throw new SystemException(e);
        }
    }



}
