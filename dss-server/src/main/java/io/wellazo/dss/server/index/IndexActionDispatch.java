/*
 * Creates an index by opening an IndexWriter for it and closing it at once. The directory and an
 * initial commit then exist on disk, so later reads can open it.
 */
package io.wellazo.dss.server.index;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.common.index.IndexAction;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.index.action.CreateIndexAction;

import java.io.IOException;

/**
 * 索引执行
 */
public class IndexActionDispatch implements IndexAction {

    /**
     * 添加索引
     * @param indexConfig
     */
    public void createIndex(IndexConfig indexConfig){

        CreateIndexAction createIndexAction = new CreateIndexAction();
        try {
            // 关闭时提交，释放写锁
            createIndexAction.createOrGetIndexWriter(indexConfig).close();
        } catch (IOException e) {
            // Failures to open or close the writer surface as an unchecked SystemException.
            throw new SystemException(e);
        }
    }

}
