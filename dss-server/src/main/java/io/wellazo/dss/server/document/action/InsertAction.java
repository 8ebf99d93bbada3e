/*
 * Adds a single document to an index after checking that no document of the same type already
 * holds its id value. isExist first runs a search with a reader. Only when it reports no match
 * does execute open a writer, add the document and commit. The two steps use separate reader and
 * writer instances from CreateIndexAction, and each is closed before its method returns.
 */
package io.wellazo.dss.server.document.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.common.document.model.InsertRequest;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.index.action.CreateIndexAction;

import java.io.IOException;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InsertAction {

    private static Logger logger = LoggerFactory.getLogger(InsertAction.class);

    IndexConfig indexConfig;

    public InsertAction(IndexConfig indexConfig){
        this.indexConfig = indexConfig;
    }


    public void execute(InsertRequest insertRequest){

        IndexWriter  indexWriter = null;
        try {
            //数据库里是否存在，判断document里是否有id项
            boolean isExist = isExist(insertRequest);
            if(isExist){
                // This exception is thrown inside the try, so the catch below rethrows it wrapped
                // in another SystemException.
                throw new SystemException("record already exist.");
            }

            Document document = insertRequest.getDocument();

            indexWriter = new CreateIndexAction().createOrGetIndexWriter(indexConfig);
            // Nothing here adds the "_type" or id fields, so the document itself must carry them
            // for type-and-id lookups to match it later.
            indexWriter.addDocument(document);
            indexWriter.commit();
            indexWriter.close();
        }catch (Exception e){
            throw new  SystemException(e);
        }finally {
            try {
                if (indexWriter != null) {
                    indexWriter.close();
                }
            } catch (IOException e) {

            }
        }
    }

    /**
     * 根据主键id判断该document在数据库里面是否存在，存在返回true,否则返回false
     */
    boolean isExist(InsertRequest insertRequest){

        IndexReader indexReader = null;
        try {
            String docType = insertRequest.getDocType();
            indexReader = new CreateIndexAction().createOrGetIndexReader(indexConfig);
            IndexSearcher indexSearcher = new IndexSearcher(indexReader);

            String idName = insertRequest.getIdName();
            // The id value is read from the document itself, using the field name given in the
            // request, rather than being passed separately.
            String idValue = insertRequest.getDocument().get(idName);

            BooleanQuery query = new BooleanQuery();

            Query typeQuery = new TermQuery(new Term("_type",docType));

            Query idQuery = new TermQuery(new Term(idName,idValue));

            query.add(typeQuery, BooleanClause.Occur.MUST);
            // Same query shape as a find by id: the type and the exact id term must both match,
            // and one hit is enough.
            query.add(idQuery, BooleanClause.Occur.MUST);

            TopDocs topDocs  = indexSearcher.search(query, 1);

            if (topDocs.totalHits != 0){
                return true;
            }
            return false;
        } catch (SystemException e) {
            return false;
        } catch (IOException e) {
            return false;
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
