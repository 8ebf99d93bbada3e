/*
 * Implements the client by turning each call's entity, class, id, keyword or page condition into a
 * request object through a new parser instance, then passing that request with the stored index
 * config to the document action. Both fields are set once, by the two-argument constructor, and
 * are shared by every call. Write operations return nothing. Searches return the action's response
 * unchanged. findOne alone post-processes the reply, converting the returned document into a map.
 */
package io.wellazo.dss.client;

import io.wellazo.dss.client.parser.DeleteAllRequestParser;
import io.wellazo.dss.client.parser.DeleteRequestParser;
import io.wellazo.dss.client.parser.FindOneRequestParser;
import io.wellazo.dss.client.parser.InsertBatchRequestParser;
import io.wellazo.dss.client.parser.InsertRequestParser;
import io.wellazo.dss.client.parser.QueryDocmentParser;
import io.wellazo.dss.client.parser.SearchCountRequestParser;
import io.wellazo.dss.client.parser.SearchPageRequestParser;
import io.wellazo.dss.client.parser.SearchTopRequestParser;
import io.wellazo.dss.client.parser.UpdateRequestParser;
import io.wellazo.dss.common.document.DocumentAction;
import io.wellazo.dss.common.document.model.CountResponse;
import io.wellazo.dss.common.document.model.DeleteAllRequest;
import io.wellazo.dss.common.document.model.DeleteRequest;
import io.wellazo.dss.common.document.model.FindOneRequest;
import io.wellazo.dss.common.document.model.FindOneResponse;
import io.wellazo.dss.common.document.model.InsertBatchRequest;
import io.wellazo.dss.common.document.model.InsertRequest;
import io.wellazo.dss.common.document.model.PageCondition;
import io.wellazo.dss.common.document.model.PageResponse;
import io.wellazo.dss.common.document.model.SearchCountRequest;
import io.wellazo.dss.common.document.model.SearchPageRequest;
import io.wellazo.dss.common.document.model.SearchTopRequest;
import io.wellazo.dss.common.document.model.TopResponse;
import io.wellazo.dss.common.document.model.UpdateRequest;
import io.wellazo.dss.common.index.model.IndexConfig;

import java.util.List;
import java.util.Map;

/**
 * 默认dsClient实现类
 */
public class DefaultDssClient implements DssClient {

    // 搜索引擎配置
    protected IndexConfig indexConfig;
    // 搜索引擎处理类
    protected DocumentAction documentAction;

    /**
     * Leaves indexConfig and documentAction null, so the protected fields must be assigned before
     * any request method is called.
     */
    public DefaultDssClient(){}

    /**
     * DssClientBuilder uses this constructor, passing an index config built from group and index
     * and an RPC proxy for the document action.
     */
    public DefaultDssClient(IndexConfig indexConfig,DocumentAction documentAction){
        this.indexConfig = indexConfig;
        this.documentAction = documentAction;
    }

    public IndexConfig getIndexConfig(){
        return indexConfig;
    }

    /**
     * Request methods go through this getter, while indexConfig is read straight from the field,
     * so overriding the getter in a subclass changes only the action used.
     */
    public DocumentAction getDocumentAction(){
        return documentAction;
    }


    @Override
    public <T> void save(T entity) {

        // A new parser instance is created for each call, and the entity is converted into an
        // insert request before it is sent.
        InsertRequest insertRequest = new InsertRequestParser().parse(entity);
        getDocumentAction().insert(indexConfig, insertRequest);
    }

    @Override
    public <T> void saveBatch(List<T> entityList) {
        // The whole list becomes one batch request and is sent in a single insertBatch call,
        // rather than one insert per entity.
        InsertBatchRequest insertBatchRequest = new InsertBatchRequestParser().parse(entityList);
        getDocumentAction().insertBatch(indexConfig, insertBatchRequest);
    }

    @Override
    public <T> void update(T entity) {
        UpdateRequest updateRequest = new UpdateRequestParser().parse(entity);
        getDocumentAction().update(indexConfig, updateRequest);
    }

    @Override
    public <T> void delete(Class<T> entityClass, String id) {
        DeleteRequest deleteRequest = new DeleteRequestParser().parse(entityClass, id);
        getDocumentAction().delete(indexConfig, deleteRequest);
    }

    @Override
    public <T> void deleteAll(Class<T> entityClass) {
        // Only the entity class is given, so the request carries no id and is sent as a single
        // deleteAll call.
        DeleteAllRequest deleteAllRequest = new DeleteAllRequestParser().parse(entityClass);
        getDocumentAction().deleteAll(indexConfig, deleteAllRequest);
    }

    @Override
    public <T> Map<String,Object> findOne(Class<T> entityClass, String id) {
        FindOneRequest findOneRequest = new FindOneRequestParser().parse(entityClass, id);
        FindOneResponse findOneResponse = getDocumentAction().findOne(indexConfig, findOneRequest);

        // The raw response is not returned. Its document is converted by QueryDocmentParser,
        // together with the entity class, into a Map of field names to values.
        return new QueryDocmentParser().parse(findOneResponse.getDocument(), entityClass);
    }

    @Override
    public <T> TopResponse<T> searchForTop(Class<T> entityClass, String keyword) {
        SearchTopRequest searchTopRequest = new SearchTopRequestParser().parse(entityClass, keyword);
        return getDocumentAction().searchTop(indexConfig, searchTopRequest);
    }

    @Override
    public <T> CountResponse<T> searchForCount(Class<T> entityClass, String keyword) {
        SearchCountRequest searchCountRequest = new SearchCountRequestParser().parse(entityClass, keyword);
        return getDocumentAction().searchCount(indexConfig, searchCountRequest);
    }

    @Override
    public <T> PageResponse<T> searchForPage(Class<T> entityClass, String keyword, PageCondition pageCondition) {
        // The page condition goes into the same request as the class and keyword, and the paged
        // result comes back exactly as the action returns it.
        SearchPageRequest searchPageRequest = new SearchPageRequestParser().parse(entityClass, keyword, pageCondition);
        return getDocumentAction().searchPage(indexConfig, searchPageRequest);
    }
}
