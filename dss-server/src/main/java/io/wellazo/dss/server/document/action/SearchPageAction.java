/*
 * Returns one page of documents of a given type whose query fields contain a keyword, using
 * cursor-style paging. It builds the same type-plus-keyword query as the count search. It then
 * either fetches the first page or continues after the last record the client sent back. Each hit
 * is loaded and converted to a field map, and the page's last hit becomes a LastRecord for the
 * next request. PageResponseBuilder combines the rows, total, page condition and cursor.
 */
package io.wellazo.dss.server.document.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.common.document.model.LastRecord;
import io.wellazo.dss.common.document.model.PageCondition;
import io.wellazo.dss.common.document.model.PageResponse;
import io.wellazo.dss.common.document.model.SearchPageRequest;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.index.action.CreateIndexAction;
import io.wellazo.dss.server.support.DecodeConvert;
import io.wellazo.dss.server.support.LastRecordConvert;
import io.wellazo.dss.server.support.PageResponseBuilder;

import java.io.IOException;
import java.util.ArrayList;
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

public class SearchPageAction {

    private static Logger logger = LoggerFactory.getLogger(SearchPageAction.class);

    IndexConfig indexConfig;

    public SearchPageAction(IndexConfig indexConfig) {
        this.indexConfig = indexConfig;
    }

    public PageResponse execute(SearchPageRequest searchPageRequest) {

        List dataList = new ArrayList();
        // Stays 0 when nothing matches.
        Integer totalRecord = 0;

        String docType = searchPageRequest.getDocType();
        List<String> queryFields = searchPageRequest.getQueryFields();
        String keyword = searchPageRequest.getKeyword();

        PageCondition pageCondition = searchPageRequest.getPageCondition();

        IndexReader indexReader = null;
        try {

            indexReader = new CreateIndexAction().createOrGetIndexReader(indexConfig);
            IndexSearcher indexSearcher = new IndexSearcher(indexReader);
            BooleanQuery query = new BooleanQuery();
            Query typeQuery = new TermQuery(new Term("_type", docType));
            query.add(typeQuery, BooleanClause.Occur.MUST);

            BooleanQuery condsQuery = new BooleanQuery();
            for (String queryField : queryFields) {
                Query condQuery = new WildcardQuery(new Term(queryField, "*" + keyword + "*"));
                condsQuery.add(condQuery, BooleanClause.Occur.SHOULD);
            }
            query.add(condsQuery, BooleanClause.Occur.MUST);
            TopDocs topDocs = null;
            // With no last record this is the first page, and the top pageSize hits are returned.
            if (pageCondition.getLastRecord() == null) {
                topDocs = indexSearcher.search(query, pageCondition.getPageSize());
            } else {
                // On later pages the client's LastRecord is turned back into a ScoreDoc, and
                // searchAfter returns the pageSize hits ranked after it. For example, with
                // pageSize 10, sending back the tenth hit of page one yields hits 11 to 20.
                ScoreDoc lastDoc = LastRecordConvert.fromLastRecord(pageCondition.getLastRecord());
                topDocs = indexSearcher.searchAfter(lastDoc, query, pageCondition.getPageSize());
            }

            ScoreDoc lastDoc = null;
            if (topDocs.totalHits > 0) {
                // totalHits counts every match of the query, not just this page, so it gives the
                // overall total.
                totalRecord = topDocs.totalHits;
                for (ScoreDoc scoreDoc : topDocs.scoreDocs) {
                    // Overwritten on each pass, so after the loop it holds the last hit of this
                    // page, which becomes the cursor; with no hits it stays null.
                    lastDoc = scoreDoc;
                    int docId = scoreDoc.doc;
                    Document doc = indexSearcher.doc(docId);
                    // Each stored document is converted to a map by DecodeConvert before being
                    // added to the page.
                    Map fieldsMap = DecodeConvert.toMap(doc);
                    dataList.add(fieldsMap);
                }
            }
            LastRecord lastRecord = LastRecordConvert.toLastRecord(lastDoc);
            return PageResponseBuilder.build(dataList, totalRecord, pageCondition, lastRecord);
        } catch (Exception e) {
            throw new SystemException(e);
        } finally {
            try {
                if (indexReader != null) {
                    indexReader.close();
                }
            } catch (IOException e) {

            }
        }
    }
}
