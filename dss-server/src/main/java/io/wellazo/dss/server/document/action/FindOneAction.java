/*
 * Fetches exactly one document by type and id. It opens a reader for the index and searches with
 * both the "_type" term and the id term required. The stored document is returned wrapped in a
 * FindOneResponse. Zero matches and more than one match are both reported as errors, and the
 * reader is opened per call and closed in finally.
 */
package io.wellazo.dss.server.document.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.common.document.model.FindOneRequest;
import io.wellazo.dss.common.document.model.FindOneResponse;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.index.action.CreateIndexAction;

import java.io.IOException;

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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FindOneAction {
    private static Logger logger = LoggerFactory.getLogger(FindOneAction.class);

    IndexConfig indexConfig;

    public FindOneAction(IndexConfig indexConfig){
        this.indexConfig = indexConfig;
    }

    public FindOneResponse execute(FindOneRequest findOneRequest){

        IndexReader indexReader = null;

        String docType = findOneRequest.getDocType();
        String idField = findOneRequest.getIdField();
        String idValue = findOneRequest.getIdValue();

        try {

            indexReader = new CreateIndexAction().createOrGetIndexReader(indexConfig);

            IndexSearcher indexSearcher = new IndexSearcher(indexReader);

            BooleanQuery query = new BooleanQuery();

            Query typeQuery = new TermQuery(new Term("_type",docType));


            Query idQuery = new TermQuery(new Term(idField,idValue));

            // Both clauses are MUST, so a document has to match the type and the exact id value as
            // a single term.
            query.add(typeQuery, BooleanClause.Occur.MUST);
            query.add(idQuery, BooleanClause.Occur.MUST);

            // Only one hit is fetched, but totalHits still counts every match, which is what the
            // two checks below rely on.
            TopDocs topDocs  = indexSearcher.search(query, 1);


            if (topDocs.totalHits == 0){
                String errorMsg = String.format("not found document,docType:%s,docId:%s",docType,idValue);
                throw new SystemException(errorMsg);
            }

            // For example, two "order" documents both holding id "7" give totalHits 2 and fail
            // here even though only one hit was returned.
            if (topDocs.totalHits > 1){
                String errorMsg = String.format("found more one document,docType:%s,docId:%s",docType,idValue);
                throw new SystemException(errorMsg);
            }

            for (ScoreDoc scoreDoc : topDocs.scoreDocs){
                // The document is loaded before the finally block closes the reader.
                Document doc = indexSearcher.doc(scoreDoc.doc);
                return new FindOneResponse(doc);
            }

            return null;

        }catch (Exception e){
            // The not-found and duplicate errors thrown above are also caught here and rethrown
            // wrapped in a new SystemException.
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
