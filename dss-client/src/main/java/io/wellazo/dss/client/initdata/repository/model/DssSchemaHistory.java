/*
 * Bean for one history row keyed by application version, with a status, an error message and two
 * timestamps, filled through setters and read through getters.
 */
package io.wellazo.dss.client.initdata.repository.model;

import java.sql.Timestamp;

/**
 * One row of pts_dss_schema_history: a version whose data init has run.
 */
public class DssSchemaHistory {

    /**
     * Row key kept as a string.
     */
    private String id;

    private String appVersion;

    /**
     * A primitive int, so a row whose status was never set reads as 0.
     */
    private int status;

    private String errorMsg;

    /**
     * java.sql.Timestamp so the value maps straight onto a JDBC timestamp column.
     */
    private Timestamp createTime;

    private Timestamp updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }
}
