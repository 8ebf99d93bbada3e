/*
 * Declares the document operations a storage backend must provide, each taking the IndexConfig of
 * the target index together with a typed request object. The five write operations (insert,
 * insertBatch, delete, deleteAll, update) return void, so an implementation can only report
 * failure by throwing. The four reads return response objects: findOne a single match, searchCount
 * a count, searchPage one page and searchTop a top-ranked list.
 */
package io.wellazo.dss.common.document;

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

public interface DocumentAction {

    public void insert(IndexConfig indexConfig, InsertRequest request);

    public void insertBatch(IndexConfig indexConfig, InsertBatchRequest request);

    public void delete(IndexConfig indexConfig,DeleteRequest request);

    public void deleteAll(IndexConfig indexConfig,DeleteAllRequest request);

    public void update(IndexConfig indexConfig, UpdateRequest request);

    public FindOneResponse findOne(IndexConfig indexConfig, FindOneRequest request);

    /**
     * Returns CountResponse, which carries the index name and the matching record total.
     */
    public CountResponse searchCount(IndexConfig indexConfig, SearchCountRequest request);

    /**
     * Returns PageResponse; the SearchPageResponse type is not what this method uses.
     */
    public PageResponse searchPage(IndexConfig indexConfig, SearchPageRequest request);

    public TopResponse searchTop(IndexConfig indexConfig, SearchTopRequest request);
}
