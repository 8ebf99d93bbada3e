/*
 * Reads and writes rows of pts_dss_schema_history, which records the app versions whose data
 * initialization has already run. The read methods each open their own connection from the stored
 * config and close it in finally. Insert and update instead use the caller's connection, so they
 * join the caller's transaction and are committed or rolled back with it. findSchemaHistoryMap
 * builds on findAllSchemaHistory by keying its rows by app_version. Every SQLException is rethrown
 * as SystemException.
 */
package io.wellazo.dss.client.initdata.repository;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.client.initdata.repository.model.DssSchemaHistory;
import io.wellazo.dss.client.initdata.support.DbConnConfig;
import io.wellazo.dss.client.initdata.support.DbConnectionBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DSS数据初始化历史记录仓库
 */
public class DssSchemaHistoryRepository {
    private static Logger logger = LoggerFactory.getLogger(DssSchemaHistoryRepository.class);

    /**
     * Only the read methods use this config to open connections. Insert and update ignore it.
     */
    DbConnConfig dbConnConfig;

    public DssSchemaHistoryRepository(DbConnConfig dbConnConfig) {
        this.dbConnConfig = dbConnConfig;
    }


    /**
     * 初始化版本记录插入
     * @param connection
     * @param schemaHistory
     */
    public void insertSchemaHistory(Connection connection,DssSchemaHistory schemaHistory) {
        // Neither commits nor closes the connection. The new row is visible only once the caller
        // commits, and a rollback by the caller discards it.
        try {
            String sql = "insert into pts_dss_schema_history(id,app_version,status,error_msg,create_time) values(?,?,?,?,?)";

            PreparedStatement ps =
                    connection.prepareStatement(
                            sql);

            ps.setString(1, schemaHistory.getId());
            ps.setString(2, schemaHistory.getAppVersion());
            ps.setInt(3, schemaHistory.getStatus());
            // Rows written by DssDataExecuter always carry a null error message here.
            ps.setString(4, schemaHistory.getErrorMsg());
            ps.setTimestamp(5, schemaHistory.getCreateTime());
            ps.execute();

        } catch (SQLException e) {
            throw new SystemException(e);
        }
    }


    /**
     * 初始化版本记录更新
     * @param connection
     * @param schemaHistory
     */
    public void updateSchemaHistory(Connection connection,DssSchemaHistory schemaHistory)  {
        // Matches rows by id only. update_time is taken from the record, so the caller has to set
        // it before calling.
        try {
            String sql = "update pts_dss_schema_history t set t.status=?,t.error_msg=?,t.update_time=? where t.id=?";

            PreparedStatement ps =
                    connection.prepareStatement(
                            sql);


            ps.setInt(1, schemaHistory.getStatus());
            ps.setString(2, schemaHistory.getErrorMsg());
            ps.setTimestamp(3, schemaHistory.getUpdateTime());
            // The id is bound last because the where clause comes after the three set columns.
            ps.setString(4, schemaHistory.getId());
            ps.execute();

        } catch (SQLException e) {
            throw new SystemException(e);
        }
    }


    //返回Map 以版本号为key
    public Map<String, DssSchemaHistory> findSchemaHistoryMap(){
        Map<String, DssSchemaHistory> schemaHistoryMap = new HashMap<>();

        List<DssSchemaHistory> schemaHistoryList = findAllSchemaHistory();
        for (DssSchemaHistory schemaHistory : schemaHistoryList) {
            String key = schemaHistory.getAppVersion();
            // If two rows share a version, the later one in result order replaces the earlier one.
            // For example, two rows for "1.0" give a single map entry. The query has no ORDER BY,
            // so which row wins is not fixed.
            schemaHistoryMap.put(key,schemaHistory);
        }

        return schemaHistoryMap;
    }

    /**
     * 返回初始化的版本记录
     * @return
     */
    public List<DssSchemaHistory> findAllSchemaHistory() {
        // Uses its own auto-commit connection. Only id, app_version and status are loaded, so the
        // error message and timestamps stay unset. An empty table gives an empty list.
        List<DssSchemaHistory> schemaHistories = new ArrayList<>();

        Connection connection = null;
        try {
            connection = DbConnectionBuilder.buildConnection(this.dbConnConfig);

            // Auto-commit is set explicitly here, whereas findSchemaHistory keeps the connection's
            // default.
            connection.setAutoCommit(true);

            String sql = "select t.* from pts_dss_schema_history t";
            PreparedStatement ps =
                    connection.prepareStatement(
                            sql);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                DssSchemaHistory schemaHistory = new DssSchemaHistory();

                String id = rs.getString("id");
                String appVersion = rs.getString("app_version");
                // getInt gives 0 when the status column is SQL NULL.
                int status = rs.getInt("status");

                schemaHistory.setId(id);
                schemaHistory.setAppVersion(appVersion);
                schemaHistory.setStatus(status);

                schemaHistories.add(schemaHistory);
            }

            // Returning from inside try still runs finally, so the connection is closed. If that
            // close fails, its exception replaces this return value.
            return schemaHistories;
        } catch (SQLException e) {
            throw new SystemException(e);
        }finally {
            try {
                if (connection != null)
                    connection.close();
            } catch (SQLException e) {
                throw new SystemException(e);
            }
        }
    }

    /**
     * Returns the first row for the version, or null if none matches. Only id and version are
     * filled in, and status is not read.
     */
    public DssSchemaHistory findSchemaHistory(String appVersion) {
        Connection connection = null;
        try {
            connection = DbConnectionBuilder.buildConnection(this.dbConnConfig);

            // The version is bound as a parameter and compared for an exact match.
            String sql = "select t.* from pts_dss_schema_history t where t.app_version=?";
            PreparedStatement ps =
                    connection.prepareStatement(
                            sql);

            ps.setString(1, appVersion);
            ResultSet rs = ps.executeQuery();
            // Only the first matching row is read and any later ones are ignored. With no ORDER
            // BY, which row comes first is not fixed.
            if(rs.next()){
                DssSchemaHistory schemaHistory = new DssSchemaHistory();

                String id = rs.getString("id");
                schemaHistory.setId(id);
                // The version is copied from the argument rather than read from the column.
                schemaHistory.setAppVersion(appVersion);

                return schemaHistory;

            }else {
                return null;
            }
        } catch (SQLException e) {
            throw new SystemException(e);
        }finally {
            try {
                if (connection != null)
                    connection.close();
            } catch (SQLException e) {
                throw new SystemException(e);
            }
        }
    }
}
