/*
 * Holds the server URL plus the group and index that name one index on it, fixed at construction.
 */
package io.wellazo.dss.client.initdata.support;

/**
 * dss服务端连接配置
 */
public class DssConnConfig {

    private String url;

    private String group;

    private String index;

    public DssConnConfig(String url, String group, String index) {
        this.url = url;
        this.group = group;
        this.index = index;
    }
}
