/*
 * Builds a keyword search request for the top matches of an entity class from its doc type, its
 * query field names and the keyword.
 */
package io.wellazo.dss.client.parser;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.client.metadata.DocumentMetaParser;
import io.wellazo.dss.client.metadata.model.DocumentMeta;
import io.wellazo.dss.client.metadata.model.FieldMeta;
import io.wellazo.dss.common.document.model.SearchTopRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @program: dss
 * @description: 前几条搜索请求解析
 */
public class SearchTopRequestParser {
    /**
     * 文档索引搜索请求解析
     */
    public <T> SearchTopRequest parse(Class<T> entityClass, String keyword) {
        // 解析元数据
        DocumentMeta docMeta = DocumentMetaParser.parse(entityClass);

        List<FieldMeta> queryFieldList = docMeta.getQueryFieldList();
        // Fails when no field of the class is marked as a query field.
        if (queryFieldList == null || queryFieldList.size() == 0) {
            throw new SystemException("not found query filed.");
        }
        List<String> queryFields = new ArrayList<>();
        for (FieldMeta fieldMeta : queryFieldList) {
            // Uses the annotation name when set, else the Java field name, e.g. "title".
            queryFields.add(fieldMeta.getName());
        }
        return new SearchTopRequest(docMeta.getDocType(), queryFields, keyword);
    }
}
