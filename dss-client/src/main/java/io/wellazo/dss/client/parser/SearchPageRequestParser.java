/*
 * Builds a paged keyword search request from the entity class's doc type, its query field names,
 * the keyword and the caller's page condition, which is passed on unchanged.
 */
package io.wellazo.dss.client.parser;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.client.metadata.DocumentMetaParser;
import io.wellazo.dss.client.metadata.model.DocumentMeta;
import io.wellazo.dss.client.metadata.model.FieldMeta;
import io.wellazo.dss.common.document.model.PageCondition;
import io.wellazo.dss.common.document.model.SearchPageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @program: dss
 * @description: 文档索引分页搜索请求解析
 */
public class SearchPageRequestParser {
    /**
     * 文档索引分页搜索请求解析
     */
    public <T> SearchPageRequest parse(Class<T> entityClass, String keyword, PageCondition pageCondition) {
        // 解析元数据
        DocumentMeta documentMeta = DocumentMetaParser.parse(entityClass);
        List<FieldMeta> queryFieldList = documentMeta.getQueryFieldList();
        // Rejects a class without any query field, since there is nothing to search.
        if (queryFieldList == null || queryFieldList.size() == 0) {
            throw new SystemException("not found query filed.");
        }
        List<String> queryFields = new ArrayList<>();
        for (FieldMeta fieldMeta : queryFieldList) {
            // Each name is the @DocumentField name, else the Java field name, in index-list order.
            queryFields.add(fieldMeta.getName());
        }
        return new SearchPageRequest(documentMeta.getDocType(), queryFields, keyword, pageCondition);
    }
}
