/*
 * Builds a find-by-ID request for an entity class from its doc type, its ID field's index name and
 * the id to match.
 */
package io.wellazo.dss.client.parser;

import io.wellazo.dss.client.metadata.DocumentMetaParser;
import io.wellazo.dss.client.metadata.model.DocumentMeta;
import io.wellazo.dss.common.document.model.FindOneRequest;

/**
 * @program: dss
 * @description: 查询文档索引根据ID请求解析
 */
public class FindOneRequestParser {
    // 查询文档索引根据ID请求解析
    public <T> FindOneRequest parse(Class<T> entityClass, String id) {
        // 实体类元数据解析
        DocumentMeta docMeta = DocumentMetaParser.parse(entityClass);
        // 获取主键的名称
        String idField = docMeta.getIdField().getName();

        // The ID name is the same one the insert parsers store the ID under.
        return new FindOneRequest(docMeta.getDocType(), idField, id);
    }
}
