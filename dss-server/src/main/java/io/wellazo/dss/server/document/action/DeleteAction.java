/*
 * Removes documents by id: it opens a writer for the configured index, deletes every document
 * whose id field holds exactly the given value as a single term, and commits.
 */
package io.wellazo.dss.server.document.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.common.document.model.DeleteRequest;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.index.action.CreateIndexAction;

import java.io.IOException;

import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;

public class DeleteAction {

    IndexConfig indexConfig;

    public DeleteAction(IndexConfig indexConfig){
        this.indexConfig = indexConfig;
    }

    public void execute(DeleteRequest deleteRequest){
        IndexWriter indexWriter = null;
        try {
            indexWriter = new CreateIndexAction().createOrGetIndexWriter(indexConfig);
            // No "_type" term is added, so a matching id under any document type in this index is
            // removed too.
            Term idTerm = new Term(deleteRequest.getIdName(), deleteRequest.getIdValue());
            indexWriter.deleteDocuments(idTerm);
            indexWriter.commit();
            indexWriter.close();
        } catch (IOException e) {
            // IO errors are rethrown as SystemException; errors while closing in the finally block
            // are ignored.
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
