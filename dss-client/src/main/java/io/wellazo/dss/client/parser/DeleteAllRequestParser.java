/*
 * Builds a request to delete every document of an entity class's doc type, taking that type from
 * the cached class metadata.
 */
package io.wellazo.dss.client.parser;

import io.wellazo.dss.client.metadata.DocumentMetaParser;
import io.wellazo.dss.client.metadata.model.DocumentMeta;
import io.wellazo.dss.common.document.model.DeleteAllRequest;

/**
 * @program: dss
 * @description: 文档索引删除全部数据请求解析
 */
public class DeleteAllRequestParser {
    /**
     * 文档索引删除全部数据请求解析
     */
    public <T> DeleteAllRequest parse(Class<T> entityClass) {
        // 元数据解析
        DocumentMeta docMeta = DocumentMetaParser.parse(entityClass);

        // Only the doc type is sent, e.g. "userdoc" for an unnamed UserDoc.
        return new DeleteAllRequest(docMeta.getDocType());
    }
}
