package io.wellazo.dss.server.config;

import io.wellazo.core.utils.FileUtils;
import io.wellazo.dss.common.context.DssContext;

public class DssServerConfig {

    private boolean enable=true;

    private String mode="server";

    private String host = "127.0.0.1";

    private Integer port = 5000;

    private String dataPath;

    public static DssServerConfig instance(){
        return new DssServerConfig();
    }

    public String getHost() {
        return host;
    }

    public DssServerConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public Integer getPort() {
        return port;
    }

    public DssServerConfig setPort(Integer port) {
        this.port = port;

        return this;
    }

    public String getDataPath() {
        return dataPath;
    }

    /**
     * Besides storing the path, this publishes it to the shared DssContext and creates the
     * directory tree, so the call has effects beyond this object.
     */
    public DssServerConfig setDataPath(String dataPath) {
        this.dataPath = dataPath;
        DssContext.setDssPath(dataPath);
        FileUtils.createDirRecursionIfNotExist(dataPath);
        return this;
    }

    public DssServerConfig get(){
        return this;
    }

    public String getMode() {
        return mode;
    }

    public DssServerConfig setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Unlike the other setters this one returns nothing, so it cannot be chained.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
