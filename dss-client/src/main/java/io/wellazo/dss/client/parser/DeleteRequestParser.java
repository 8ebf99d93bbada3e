/*
 * Builds a delete-by-ID request from the entity class's doc type, the index name of its ID field
 * and the given id text.
 */
package io.wellazo.dss.client.parser;

import io.wellazo.dss.client.metadata.DocumentMetaParser;
import io.wellazo.dss.client.metadata.model.DocumentMeta;
import io.wellazo.dss.common.document.model.DeleteRequest;

/**
 * @program: dss
 * @description: 文档索引根据ID删除请求解析
 */
public class DeleteRequestParser {
    /**
     * 文档索引根据ID删除请求解析
     */
    public <T> DeleteRequest parse(Class<T> entityClass, String id) {
        // 元数据解析
        DocumentMeta docMeta = DocumentMetaParser.parse(entityClass);

        // Requires an @DocumentId field on the class, since getIdField() is read directly.
        return new DeleteRequest(docMeta.getDocType(), docMeta.getIdField().getName(), id);
    }
}
