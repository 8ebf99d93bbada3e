/*
 * Opens a JDBC connection from a DbConnConfig by loading the driver class and then asking
 * DriverManager.
 */
package io.wellazo.dss.client.initdata.support;

import io.wellazo.core.exception.SystemException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * 数据库连接创建
 */
public class DbConnectionBuilder {

    /**
     * Opens a new connection on every call; the caller closes it.
     */
    public static Connection buildConnection(DbConnConfig dbConnConfig) throws SQLException {
        try {
            // Loading the class registers drivers that lack a service-loader entry; a missing
            // class becomes an unchecked SystemException instead of ClassNotFoundException.
            Class.forName(dbConnConfig.getDriverClassName());
        } catch (ClassNotFoundException e) {
            throw new SystemException(e);
        }
        return DriverManager.getConnection(dbConnConfig.getUrl(), dbConnConfig.getUsername(), dbConnConfig.getPassword());
    }
}
