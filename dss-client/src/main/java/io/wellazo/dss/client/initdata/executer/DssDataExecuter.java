/*
 * Runs one version's initialization. execute opens a connection with auto-commit off and calls
 * doExecute, which runs the registered callback if there is one. It then inserts a history row for
 * the version and commits. On any exception it rolls back and throws SystemException, and the
 * connection is closed in finally whenever it was opened. doExecute receives no connection, so the
 * history insert is the only statement shown on this transaction; once it is committed,
 * DssDataProcessor skips the version on later runs.
 */
package io.wellazo.dss.client.initdata.executer;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.client.initdata.config.model.DssConfig;
import io.wellazo.dss.client.initdata.config.model.DssVersion;
import io.wellazo.dss.client.initdata.repository.DssSchemaHistoryRepository;
import io.wellazo.dss.client.initdata.repository.model.DssSchemaHistory;
import io.wellazo.dss.client.initdata.support.DbConnConfig;
import io.wellazo.dss.client.initdata.support.DbConnectionBuilder;
import io.wellazo.dss.client.initdata.support.DssConnConfig;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DSS数据执行器
 */
public class DssDataExecuter {

    private static Logger logger = LoggerFactory.getLogger(DssDataExecuter.class);

    DbConnConfig dbConnConfig;

    DssConnConfig dssConnConfig;

    DssConfig dssConfig;

    DssSchemaHistoryRepository dssSchemaHistoryRepository;

    IndexInitCallback indexDataInitCallback;

    public void setIndexDataInitCallback(IndexInitCallback indexDataInitCallback) {
        this.indexDataInitCallback = indexDataInitCallback;
    }

    public DssDataExecuter(DbConnConfig dbConnConfig, DssConnConfig dssConnConfig, DssConfig dssConfig) {
        this.dbConnConfig = dbConnConfig;
        this.dssConnConfig = dssConnConfig;
        this.dssConfig = dssConfig;



        this.dssSchemaHistoryRepository = new DssSchemaHistoryRepository(dbConnConfig);
    }

    /**
     * 执行DSS版本的数据初始化
     * @param dssVersion
     */
    public void execute(DssVersion dssVersion) {
        Connection connection = null;

        try {

            connection = DbConnectionBuilder.buildConnection(dbConnConfig);

            //设置事务手动提交
            connection.setAutoCommit(false);

            logger.info("dss init,version:{}", dssVersion.getAppVersion());

            doExecute(dssVersion);

            //插入初始化版本记录
            DssSchemaHistory schemaHistory = new DssSchemaHistory();
            String uuid = UUID.randomUUID().toString();
            // Keeps the first 16 characters of the 36-character UUID text, hyphens included:
            // "123e4567-e89b-12d3-a456-426614174000" becomes "123e4567-e89b-12", which fits the
            // VARCHAR(32) id column.
            uuid = uuid.substring(0, 16);
            schemaHistory.setId(uuid);
            schemaHistory.setAppVersion(dssVersion.getAppVersion());
            schemaHistory.setStatus(1);
            schemaHistory.setCreateTime(new Timestamp(System.currentTimeMillis()));
            this.dssSchemaHistoryRepository.insertSchemaHistory(connection, schemaHistory);

            //提交事务
            connection.commit();

        } catch (Exception e) {

            // If the rollback itself fails, that SQLException is thrown as a SystemException in
            // place of the original error.
            try {
                if (connection != null)
                    connection.rollback();
            } catch (SQLException ex) {

                throw new SystemException(ex);
            }

            throw new SystemException("execute dss data init failed",e);
        } finally {
            try {
                if (connection != null)
                    connection.close();
            } catch (SQLException e) {

                throw new SystemException(e);
            }
        }
    }

    /**
     * 执行DSS版本数据初始化
     * @param dssVersion
     */
    public void doExecute(DssVersion dssVersion) {
        logger.info("execute dss init method...");
        // With no callback set, only the history row is written, so the version is marked done
        // without running any initialization.
        if(indexDataInitCallback != null){
            indexDataInitCallback.execute();
        }
    }





}
