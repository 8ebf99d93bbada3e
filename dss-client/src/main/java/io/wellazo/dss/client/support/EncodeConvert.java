/*
 * Turns any object into bytes through Java serialization, wrapping I/O failures in an unchecked
 * SystemException.
 */
package io.wellazo.dss.client.support;

import io.wellazo.core.exception.SystemException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * 编码，与服务端的 DecodeConvert.fromBytes 相对
 */
public class EncodeConvert {

    /**
     * Java serialization, so the value must be Serializable.
     */
    public static byte[] toBytes(Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // Closing flushes the stream's buffered data into bos; reading the array before that
            // could miss bytes.
            oos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            throw new SystemException(e);
        }
    }
}
