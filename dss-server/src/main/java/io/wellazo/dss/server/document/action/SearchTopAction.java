/*
 * Runs a keyword search over one index, limited to a document type, and returns up to ten matching
 * documents with the total hit count. Each call opens a fresh IndexReader through
 * CreateIndexAction. It then builds a boolean query in which the _type term is required and at
 * least one wildcard clause over the request's query fields must match. Each hit's stored fields
 * are turned into a map by DecodeConvert. The reader is closed in the finally block on every path,
 * and any failure is rethrown as SystemException.
 */
package io.wellazo.dss.server.document.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.common.document.model.SearchTopRequest;
import io.wellazo.dss.common.document.model.TopResponse;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.index.action.CreateIndexAction;
import io.wellazo.dss.server.support.DecodeConvert;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.WildcardQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询文档数据
*/

public class SearchTopAction {

    private static Logger logger = LoggerFactory.getLogger(SearchTopAction.class);


    /**
     * Supplies the group and index names that CreateIndexAction uses to locate the index
     * directory.
     */
    IndexConfig indexConfig;

    public SearchTopAction(IndexConfig indexConfig) {
        this.indexConfig = indexConfig;
    }

    /**
     * 执行查询文档动作
     * @param searchTopRequest
     * @return
     */
    public TopResponse execute(SearchTopRequest searchTopRequest){

        TopResponse topResponse = new TopResponse();

        String docType = searchTopRequest.getDocType();
        List<String> queryFields = searchTopRequest.getQueryFields();
        String keyword = searchTopRequest.getKeyword();
        topResponse.setIndex(indexConfig.getIndex());

        IndexReader indexReader = null;
        try {
            // 创建或获取indexReader
            indexReader = new CreateIndexAction().createOrGetIndexReader(indexConfig);

            // 创建IndexSearcher
            IndexSearcher indexSearcher = new IndexSearcher(indexReader);

            //至少要有一个条件
            BooleanQuery query = new BooleanQuery();

            // 增加类型条件
            Query typeQuery = new TermQuery(new Term("_type", docType));
            // MUST means a document of any other _type can never be returned, however well it
            // matches the keyword.
            query.add(typeQuery, BooleanClause.Occur.MUST);

            // The field clauses are SHOULD inside their own query, and that query is added as
            // MUST, so a hit needs the keyword in at least one of the listed fields.
            BooleanQuery condsQuery = new BooleanQuery();
            for (String queryField : queryFields) {
                // The keyword is wrapped on both sides, so "abc" becomes "*abc*" and matches any
                // indexed term in that field containing abc; the pattern itself is not analyzed.
                Query condQuery = new WildcardQuery(new Term(queryField, "*"+ keyword +"*"));
                condsQuery.add(condQuery, BooleanClause.Occur.SHOULD);
            }
            query.add(condsQuery, BooleanClause.Occur.MUST);

            // Only the best 10 documents are fetched, but totalHits counts every match, so the
            // total can exceed the size of the data list.
            TopDocs topDocs = indexSearcher.search(query, 10);
            topResponse.setTotalRecord(topDocs.totalHits);

            // Returning here still runs the finally block, so the reader is closed.
            if(topDocs.totalHits == 0){
                return topResponse;
            }

            // 构造返回值
            for (ScoreDoc scoreDoc  : topDocs.scoreDocs) {
                int docId = scoreDoc.doc;

                // Loads only the stored fields of the hit, which is all DecodeConvert can read.
                Document doc = indexSearcher.doc(docId);
                Map fieldsMap = DecodeConvert.toMap(doc);
                topResponse.getDataList().add(fieldsMap);
            }

            return topResponse;
        }catch (Exception e){
            // Catches every Exception, including runtime ones from DecodeConvert, and rethrows it
            // wrapped.
            throw new SystemException(e);
        }finally {
            try {
                // The reader is still null if opening it threw.
                if (indexReader != null) {
                    indexReader.close();
                }
            } catch (IOException e) {
                // 关闭失败时忽略
            }
        }

    }
}
