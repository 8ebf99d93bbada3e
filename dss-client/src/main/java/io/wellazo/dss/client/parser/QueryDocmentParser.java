/*
 * Converts a Lucene Document returned by a query into a map keyed by the entity class's declared
 * field names. Each declared field, annotated or not, is looked up in the document by its Java
 * name. Its stored text is then converted by the field's Java type: kept as a string, parsed as a
 * number, or read as JSON.
 */
package io.wellazo.dss.client.parser;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexableField;

/**
 * @program: dss
 * @description: 结果文档结果处理器
 */
public class QueryDocmentParser {
    /**
     * 查询文档结果解析，返回Map
     * @param doc Lucene document
     * @param entityClass   封装文档结果的对象
     * @return Map<String, Object>
     */
    public <T> Map<String, Object> parse(Document doc, Class<T> entityClass) {
        Map<String, Object> map = new HashMap<String, Object>();

        // Only fields declared on the class itself are read, so inherited fields never appear in
        // the map.
        Field[] fields = entityClass.getDeclaredFields();
        for (Field field : fields) { // 查询结果属性
            String fieldName = field.getName();
            Class fieldType = field.getType();

            // 值是否存在于doc中
            if (doc.getField(fieldName) != null) {
                // getField returns the first stored field with that name when several exist.
                IndexableField indexableField = doc.getField(fieldName);

                if (indexableField != null) {
                    if (fieldType == String.class) {
                        String fieldValue = indexableField.stringValue();
                        if(fieldValue != null){
                            map.put(fieldName, fieldValue);
                        }
                    } else if (fieldType == int.class || fieldType == Integer.class) {
                        String fieldValue = indexableField.stringValue();
                        if(fieldValue != null){
                            // Text is parsed by the declared type, e.g. "42" for an int field
                            // gives Integer 42; text that is not a number throws
                            // NumberFormatException.
                            map.put(fieldName, Integer.parseInt(fieldValue));
                        }
                    } else if (fieldType == float.class || fieldType == Float.class) {
                        String fieldValue = indexableField.stringValue();
                        if(fieldValue != null){
                            map.put(fieldName, Float.parseFloat(fieldValue));
                        }
                    } else if (fieldType == double.class || fieldType == Double.class) {
                        String fieldValue = indexableField.stringValue();
                        if(fieldValue != null) {
                            map.put(fieldName, Double.parseDouble(fieldValue));
                        }
                    } else { // 其它类型对象
                        String fieldValue = indexableField.stringValue();
                        if(fieldValue != null) {
                            // Any other type is read from the text as JSON with fastjson, e.g. a
                            // List field from "[1,2]".
                            Object fieldObject = JSON.parseObject(fieldValue, fieldType);
                            if(fieldObject != null) {
                               map.put(fieldName, fieldObject);
                            }
                        }
                    }
                }
            }

        }

        // Fields missing from the document or without text are left out; if none are found, the
        // map is empty.
        return map;
    }
}
