/*
 * Replaces indexed documents in one index. Each call opens a new IndexWriter, updates the
 * documents matching the request's id term, commits, and always closes the writer in finally.
 */
package io.wellazo.dss.server.document.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.common.document.model.UpdateRequest;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.index.action.CreateIndexAction;

import java.io.IOException;

import org.apache.lucene.index.IndexWriter;

/**
 * 更新动作
 */

public class UpdateAction {

    IndexConfig indexConfig;

    public UpdateAction(IndexConfig indexConfig) {
        this.indexConfig = indexConfig;
    }

    /**
     * 执行更新
     * @param updateRequest
     */
    public void execute(UpdateRequest updateRequest)  {

        IndexWriter indexWriter = null;
        try {
            // 创建或获取indexWriter
            indexWriter = new CreateIndexAction().createOrGetIndexWriter(indexConfig);

            // updateDocument deletes every document matching the id term and then adds the new
            // fields as one document, so a missing id simply inserts.
            indexWriter.updateDocument(updateRequest.getIdTerm(), updateRequest.getFields());
            // Commit makes the change visible to readers opened afterwards, such as the fresh
            // reader SearchTopAction opens.
            indexWriter.commit();

        }catch (IOException e){
            // Only IOException is wrapped; runtime exceptions propagate unchanged.
            throw new SystemException(e);
        }finally {
            try {
                if(indexWriter != null){
                    indexWriter.close();
                }
            } catch (IOException e) {
                // 关闭失败时忽略
            }
        }

    }
}
