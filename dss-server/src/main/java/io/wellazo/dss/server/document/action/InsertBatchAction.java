/*
 * Adds a list of documents to an index through one writer and one commit, so the whole batch
 * becomes visible together. Unlike the single insert, it does not look for existing ids, and
 * documents are added exactly as supplied.
 */
package io.wellazo.dss.server.document.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.common.document.model.InsertBatchRequest;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.index.action.CreateIndexAction;

import java.io.IOException;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexWriter;

public class InsertBatchAction {

    IndexConfig indexConfig;

    public InsertBatchAction(IndexConfig indexConfig){
        this.indexConfig = indexConfig;
    }

    public void execute(InsertBatchRequest insertBatchRequest){
        List<Document> documents = insertBatchRequest.getDocuments();
        IndexWriter indexWriter = null;
        try {

            indexWriter = new CreateIndexAction().createOrGetIndexWriter(indexConfig);
            // An empty list adds nothing, and the commit then has no new documents to write.
            for(Document document:documents) {
                indexWriter.addDocument(document);
            }
            indexWriter.commit();
            indexWriter.close();
        } catch (IOException e) {
            // IO errors are rethrown as SystemException, after which the finally block rolls the
            // writer back.
            throw new SystemException(e);
        } finally {
            try {
                // Closed above on success; after a failure, drops the batch's uncommitted documents
                if (indexWriter != null) {
                    indexWriter.rollback();
                }
            } catch (IOException e) {
            }
        }
    }
}
