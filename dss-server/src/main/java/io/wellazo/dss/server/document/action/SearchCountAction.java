/*
 * Counts the documents of one type whose query fields contain a keyword. It builds a query that
 * requires the "_type" term plus at least one substring match across the requested fields. The
 * query runs on a freshly opened reader, and only the hit total is returned, together with the
 * index name from the config.
 */
package io.wellazo.dss.server.document.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.common.document.model.CountResponse;
import io.wellazo.dss.common.document.model.SearchCountRequest;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.index.action.CreateIndexAction;

import java.io.IOException;
import java.util.List;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.WildcardQuery;

public class SearchCountAction {

    IndexConfig indexConfig;

    public SearchCountAction(IndexConfig indexConfig){
        this.indexConfig = indexConfig;
    }

    public CountResponse execute(SearchCountRequest searchCountRequest){

        CountResponse countResponse = new CountResponse();
        String docType = searchCountRequest.getDocType();
        List<String> queryFields = searchCountRequest.getQueryFields();
        String keyword = searchCountRequest.getKeyword();
        countResponse.setIndex(indexConfig.getIndex());
        IndexReader indexReader = null;
        try {
            indexReader = new CreateIndexAction().createOrGetIndexReader(indexConfig);
            IndexSearcher indexSearcher = new IndexSearcher(indexReader);
            BooleanQuery query = new BooleanQuery();
            Query typeQuery = new TermQuery(new Term("_type",docType));
            query.add(typeQuery, BooleanClause.Occur.MUST);

            // The nested query holds one optional clause per field and is itself required, so a
            // document passes if any one of the fields matches.
            BooleanQuery condsQuery = new BooleanQuery();
            for (String queryField : queryFields){
                // The keyword is wrapped in asterisks so it matches anywhere in an indexed term:
                // keyword "ab" on field "name" becomes name:*ab*, which matches terms such as
                // "cab" or "abc".
                Query condQuery = new WildcardQuery(new Term(queryField,"*"+keyword+"*"));
                condsQuery.add(condQuery, BooleanClause.Occur.SHOULD);
            }
            query.add(condsQuery, BooleanClause.Occur.MUST);

            // Only one hit is fetched because just the totalHits count is used.
            TopDocs topDocs  = indexSearcher.search(query, 1);
            countResponse.setTotalRecord(topDocs.totalHits);
            return countResponse;
        }catch (Exception e){
            throw new SystemException(e);
        }finally {
            try {
                if (indexReader != null) {
                    indexReader.close();
                }
            } catch (IOException e) {

            }
        }
    }
}
