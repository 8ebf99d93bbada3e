/*
 * Implements the DocumentAction service exposed over RPC by forwarding each call to a dedicated
 * action class. Each method builds a new action around the IndexConfig that arrived with the call
 * and runs it once. The dispatcher therefore keeps no state between calls, and every request opens
 * its own index writer or reader through CreateIndexAction. Write operations return nothing and
 * report failure only by throwing, while read operations return the response the action builds.
 */
package io.wellazo.dss.server.document;

import io.wellazo.dss.common.document.DocumentAction;
import io.wellazo.dss.common.document.model.CountResponse;
import io.wellazo.dss.common.document.model.DeleteAllRequest;
import io.wellazo.dss.common.document.model.DeleteRequest;
import io.wellazo.dss.common.document.model.FindOneRequest;
import io.wellazo.dss.common.document.model.FindOneResponse;
import io.wellazo.dss.common.document.model.InsertBatchRequest;
import io.wellazo.dss.common.document.model.InsertRequest;
import io.wellazo.dss.common.document.model.PageResponse;
import io.wellazo.dss.common.document.model.SearchCountRequest;
import io.wellazo.dss.common.document.model.SearchPageRequest;
import io.wellazo.dss.common.document.model.SearchTopRequest;
import io.wellazo.dss.common.document.model.TopResponse;
import io.wellazo.dss.common.document.model.UpdateRequest;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.document.action.DeleteAction;
import io.wellazo.dss.server.document.action.DeleteAllAction;
import io.wellazo.dss.server.document.action.FindOneAction;
import io.wellazo.dss.server.document.action.InsertAction;
import io.wellazo.dss.server.document.action.InsertBatchAction;
import io.wellazo.dss.server.document.action.SearchCountAction;
import io.wellazo.dss.server.document.action.SearchPageAction;
import io.wellazo.dss.server.document.action.SearchTopAction;
import io.wellazo.dss.server.document.action.UpdateAction;

public class DocumentActionDispatch implements DocumentAction {

    /**
     * Fails with a SystemException if a document with the same type and id value is already
     * indexed.
     */
    public void insert(IndexConfig indexConfig, InsertRequest insertRequest) {
        new InsertAction(indexConfig).execute(insertRequest);
    }

    /**
     * Unlike insert, this adds every document in the request without checking for existing ids.
     */
    public void insertBatch(IndexConfig indexConfig, InsertBatchRequest insertBatchRequest) {
        new InsertBatchAction(indexConfig).execute(insertBatchRequest);
    }

    public void delete(IndexConfig indexConfig, DeleteRequest deleteRequest) {
        new DeleteAction(indexConfig).execute(deleteRequest);
    }

    public void deleteAll(IndexConfig indexConfig, DeleteAllRequest deleteAllRequest) {
        new DeleteAllAction(indexConfig).execute(deleteAllRequest);
    }

    public void update(IndexConfig indexConfig, UpdateRequest updateRequest) {
        new UpdateAction(indexConfig).execute(updateRequest);
    }

    /**
     * Throws instead of returning when zero documents, or more than one, match the type and id.
     */
    public FindOneResponse findOne(IndexConfig indexConfig, FindOneRequest findOneRequest) {
        return new FindOneAction(indexConfig).execute(findOneRequest);
    }

    public CountResponse searchCount(IndexConfig indexConfig, SearchCountRequest searchCountRequest) {
        return new SearchCountAction(indexConfig).execute(searchCountRequest);
    }

    /**
     * The page request may carry the last record of the previous page, in which case results
     * continue after it.
     */
    public PageResponse searchPage(IndexConfig indexConfig, SearchPageRequest searchPageRequest) {
        return new SearchPageAction(indexConfig).execute(searchPageRequest);
    }

    public TopResponse searchTop(IndexConfig indexConfig, SearchTopRequest searchTopRequest) {
        return new SearchTopAction(indexConfig).execute(searchTopRequest);
    }
}
