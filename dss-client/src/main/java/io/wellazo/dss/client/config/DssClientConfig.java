/*
 * Holds the client settings, with fluent setters that return this so calls can chain, for example
 * instance().setUrl(u).setGroup(g).setIndex(i). enable starts as true and mode as "server". url,
 * group and index stay null until they are set.
 */
package io.wellazo.dss.client.config;

/**
 * dss处理器的配置
 */
public class DssClientConfig {

    // 是否开启配置
    private boolean enable = true;
    // 配置模式，默认为server
    private String mode = "server";
    // 配置请求服务端的url
    private String url;
    // 索引所属的组
    private String group;
    // 索引名称
    private String index;

    /**
     * Equivalent to the constructor; it exists so a chain of setters can start from a static call.
     */
    public static DssClientConfig instance(){
        return new DssClientConfig();
    }

    public String getGroup() {
        return group;
    }

    public DssClientConfig setGroup(String group) {
        this.group = group;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public DssClientConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getMode() {
        return mode;
    }

    public DssClientConfig setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    public DssClientConfig setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public String getIndex() {
        return index;
    }

    public DssClientConfig setIndex(String index) {
        this.index = index;
        return this;
    }

}
