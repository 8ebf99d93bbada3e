/*
 * Turns a Lucene document's stored fields into a map from field name to value. Binary fields are
 * read back as Java-serialized objects, while string fields yield the Field's internal value, read
 * through reflection. Each field must be a Field instance, and a field with neither kind of value
 * raises ApplicationException. When a name repeats, the later field overwrites the earlier map
 * entry.
 */
package io.wellazo.dss.server.support;

import io.wellazo.core.exception.ApplicationException;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexableField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 解析
 */

public class DecodeConvert {

    private static Logger logger = LoggerFactory.getLogger(DecodeConvert.class);

    /**
     * 将文档转Map
     * @param doc
     * @return
     */
    public static Map toMap(Document doc){
        Map map = new HashMap<>();

        List<IndexableField> indexableFields = doc.getFields();
        for (IndexableField indexableField : indexableFields) {
            // A stored field that is not a Field throws ClassCastException here, which is not
            // caught in this method.
            Field field = (Field) indexableField;
            String name = field.name();
            Object fieldsData = DecodeConvert.getFieldsData(field);
            // Duplicate field names keep only the last value.
            map.put(name, fieldsData);
        }

        return map;
    }

    static Object getFieldsData(Field field){
        Object fieldsData = null;
        try {

            // The binary value is checked first, so a field is treated as binary whenever it has
            // bytes.
            if (field.binaryValue() != null) {

                byte[] bytes = field.binaryValue().bytes;
                // The bytes must hold Java serialization output, because fromBytes reads them with
                // ObjectInputStream.
                fieldsData = DecodeConvert.fromBytes(bytes);

            } else if (field.stringValue() != null) {

                // 通过反射读取字段的原始值
                java.lang.reflect.Field declaredField = Field.class.getDeclaredField("fieldsData");

                // The value lives in a non-public field of Field, so access must be enabled before
                // reading it; the object is returned as stored.
                declaredField.setAccessible(true);
                fieldsData = declaredField.get(field);

            } else {
                fieldsData = "unsupport field type:" + field;
                // This is caught just below and wrapped again in a second ApplicationException.
                throw new ApplicationException(fieldsData+"");
            }

        }catch (Exception e){
            throw new ApplicationException(e);
        }

        return  fieldsData;
    }

    public static Object fromBytes(byte[] bytes) {
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Throwable e) {
            // Catching Throwable also turns errors such as a missing class during deserialization
            // into ApplicationException.
            throw new ApplicationException(e);
        }
    }

}
