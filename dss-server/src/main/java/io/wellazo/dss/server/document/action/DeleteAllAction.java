/*
 * Clears one document type from an index by deleting every document whose "_type" field equals the
 * requested type, then committing through a writer obtained from CreateIndexAction.
 */
package io.wellazo.dss.server.document.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.common.document.model.DeleteAllRequest;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.index.action.CreateIndexAction;

import java.io.IOException;

import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;

public class DeleteAllAction {

    IndexConfig indexConfig;

    public DeleteAllAction(IndexConfig indexConfig){
        this.indexConfig = indexConfig;
    }

    public void execute(DeleteAllRequest deleteAllRequest){

        IndexWriter indexWriter = null;
        try {
            String docType = deleteAllRequest.getDocType();
            indexWriter = new CreateIndexAction().createOrGetIndexWriter(indexConfig);
            // For example, docType "user" removes every document tagged "user" and leaves other
            // types in the same index untouched; the match is on the exact term, with no wildcard.
            indexWriter.deleteDocuments(new Term("_type", docType));
            indexWriter.commit();
            indexWriter.close();
        } catch (IOException e) {
            throw new SystemException(e);
        } finally {
            try {
                if (indexWriter != null) {
                    indexWriter.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
