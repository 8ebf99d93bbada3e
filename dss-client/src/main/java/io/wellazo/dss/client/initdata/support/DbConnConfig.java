/*
 * Fixed set of the four JDBC settings, driver class, URL, user and password, that
 * DbConnectionBuilder passes to Class.forName and DriverManager.
 */
package io.wellazo.dss.client.initdata.support;

/**
 * 数据库连接配置
 */
public class DbConnConfig {

    private String driverClassName;

    private String url;

    private String username;

    private String password;

    /**
     * Values are kept as given; none is checked for null here.
     */
    public DbConnConfig(String driverClassName, String url, String username, String password) {
        this.driverClassName = driverClassName;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public String getDriverClassName() {
        return driverClassName;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
