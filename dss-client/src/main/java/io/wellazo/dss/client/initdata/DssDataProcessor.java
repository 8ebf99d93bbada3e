/*
 * Runs versioned data initialization. Construction makes sure the history table exists. process
 * then walks the configured versions in list order and hands each version with no history record
 * to a fresh DssDataExecuter, together with the registered callback. Versions that already have a
 * record are skipped whatever their stored status. setIndexDataInitCallback must be called before
 * process for the callback to run.
 */
package io.wellazo.dss.client.initdata;

import io.wellazo.dss.client.initdata.config.DssConfigParser;
import io.wellazo.dss.client.initdata.config.model.DssConfig;
import io.wellazo.dss.client.initdata.config.model.DssVersion;
import io.wellazo.dss.client.initdata.executer.DssDataExecuter;
import io.wellazo.dss.client.initdata.executer.IndexInitCallback;
import io.wellazo.dss.client.initdata.repository.DssSchemaHistoryRepository;
import io.wellazo.dss.client.initdata.repository.DssSchemaMetadataRepository;
import io.wellazo.dss.client.initdata.repository.model.DssSchemaHistory;
import io.wellazo.dss.client.initdata.support.DbConnConfig;
import io.wellazo.dss.client.initdata.support.DssConnConfig;

import java.util.Map;

/**
 * DSS数据处理
 */
public class DssDataProcessor {
    DbConnConfig dbConnConfig;

    DssConnConfig dssConnConfig;

    DssConfig dssConfig;


    //元数据仓库
    DssSchemaMetadataRepository dssSchemaMetadataRepository;

    //数据初始化历史仓库
    DssSchemaHistoryRepository dssSchemaHistoryRepository;



    IndexInitCallback indexDataInitCallback;

    public DssDataProcessor(DbConnConfig dbConnConfig, DssConnConfig dssConnConfig, DssConfig dssConfig){
        this.dbConnConfig = dbConnConfig;
        this.dssConnConfig = dssConnConfig;
        this.dssConfig = dssConfig;
        this.dssSchemaMetadataRepository = new DssSchemaMetadataRepository(dbConnConfig);
        this.dssSchemaHistoryRepository = new DssSchemaHistoryRepository(dbConnConfig);


        // Runs in the constructor, so building a processor already needs a reachable database, and
        // it can throw SystemException from the table check or from table creation.
        init();
    }

    void init(){
        //判断标记表存在,不存在则创建
        this.dssSchemaMetadataRepository.createSchemaTablesIfNotExist();


    }


    public void setIndexDataInitCallback(IndexInitCallback indexDataInitCallback) {
        this.indexDataInitCallback = indexDataInitCallback;
    }

    /**
     * 处理执行
     */
    public void process(){
        // The map is read once before the loop, so a version executed during this call is not
        // added to it; an appVersion listed twice with no record runs twice.
        Map<String, DssSchemaHistory>  schemaHistoryMap = this.dssSchemaHistoryRepository.findSchemaHistoryMap();

        DssConfigParser dssConfigParser = new DssConfigParser();
        this.dssConfig = dssConfigParser.parse(this.dssConfig);

        for (DssVersion dssVersion : this.dssConfig.getVersionList()) {
            String appVersion = dssVersion.getAppVersion();

            DssSchemaHistory schemaHistory = schemaHistoryMap.get(appVersion);
            if(schemaHistory == null){
                //没有该版本的记录
                DssDataExecuter dssDataExecuter = new DssDataExecuter(this.dbConnConfig,this.dssConnConfig,this.dssConfig);
                dssDataExecuter.setIndexDataInitCallback(this.indexDataInitCallback);
                dssDataExecuter.execute(dssVersion);

            }
        }
    }
}
