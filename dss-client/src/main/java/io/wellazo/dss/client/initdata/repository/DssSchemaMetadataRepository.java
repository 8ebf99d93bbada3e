/*
 * Creates the pts_dss_schema_history table, which records the versions that have been initialized.
 * createSchemaTablesIfNotExist first checks the connection's current catalog and schema through
 * JDBC metadata, and it issues CREATE TABLE only when no table with that name is found. Each
 * method opens its own connection from DbConnConfig, closes it in finally and wraps any failure in
 * SystemException.
 */
package io.wellazo.dss.client.initdata.repository;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.client.initdata.support.DbConnConfig;
import io.wellazo.dss.client.initdata.support.DbConnectionBuilder;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DSS元数据仓库
 */
public class DssSchemaMetadataRepository {
    private static Logger logger = LoggerFactory.getLogger(DssSchemaMetadataRepository.class);

    DbConnConfig dbConnConfig;

    public DssSchemaMetadataRepository(DbConnConfig dbConnConfig) {
        this.dbConnConfig = dbConnConfig;
    }



    public void createSchemaTablesIfNotExist(){
        boolean isExist = this.isExistSchemaTable();
        if(!isExist){
            this.createSchemaTables();
        }
    }

    /**
     * 判断数据库表是否存在
     * @return
     */
    boolean isExistSchemaTable(){
        Connection connection = null;
        try {


            connection = DbConnectionBuilder.buildConnection(dbConnConfig);

            DatabaseMetaData metaData = connection.getMetaData();

            String catalog = connection.getCatalog();
            String schema = connection.getSchema();
            // A null name pattern lists every table in the connection's current catalog and
            // schema, and the loop below filters them by name.
            ResultSet tables = metaData.getTables(catalog, schema, null, new String[]{"TABLE"});
            String tableName = "pts_dss_schema_history";
            while (tables.next()) {
                String tblName = tables.getString("TABLE_NAME");
                // Lower-casing the reported name lets a database that stores identifiers in upper
                // case, and so reports PTS_DSS_SCHEMA_HISTORY, still match.
                if (tblName.toLowerCase().equals(tableName)) {
                    return true;
                }
            }
            // Reached only after every listed table has been scanned without a match, which makes
            // the caller create the table.
            return false;
        }catch (Exception e){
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
     * 创建数据库表
     */
    void createSchemaTables(){
        Connection connection = null;
        try {
            connection = DbConnectionBuilder.buildConnection(dbConnConfig);
            Statement stmt = connection.createStatement();

            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE pts_dss_schema_history(");
            // id is VARCHAR(32), and the ids written by DssDataExecuter are 16 characters long.
            builder.append("    id VARCHAR(32) PRIMARY KEY,");
            // app_version is NOT NULL, and DssDataExecuter fills it from DssVersion.getAppVersion
            // for each row it inserts.
            builder.append("    app_version VARCHAR(32) NOT NULL,");
            builder.append("    status int,");
            builder.append("    error_msg VARCHAR(512),");
            builder.append("    create_time timestamp,");
            builder.append("    update_time timestamp");
            builder.append(");");
            String sql = builder.toString();
            stmt.executeUpdate(sql);
        }catch (Exception e){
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
