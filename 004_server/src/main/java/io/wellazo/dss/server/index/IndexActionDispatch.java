package io.wellazo.dss.server.index;

import io.wellazo.dss.common.index.IndexAction;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.index.action.CreateIndexAction;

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
        createIndexAction.createOrGetIndexWriter(indexConfig);
    }

}
