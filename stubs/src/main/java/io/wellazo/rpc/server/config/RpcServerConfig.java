package io.wellazo.rpc.server.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's rpc library, which can't be had: the address the server listens on and
 * the services it exports, by interface name. This stand-in speaks one protocol over TCP with the
 * Kryo codec, whatever is set here.
 */
public class RpcServerConfig {

    private String protocol = "rpc";

    private String host;

    private Integer port;

    private final Map<String, ExporterBean> exporters = new HashMap<>();

    public static RpcServerConfig instance() {
        return new RpcServerConfig();
    }

    public RpcServerConfig setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    public String getHost() {
        return host;
    }

    public RpcServerConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public Integer getPort() {
        return port;
    }

    public RpcServerConfig setPort(Integer port) {
        this.port = port;
        return this;
    }

    public void export(ExporterBean exporterBean) {
        exporters.put(exporterBean.getServiceInterface().getName(), exporterBean);
    }

    public ExporterBean getExporter(String serviceInterface) {
        return exporters.get(serviceInterface);
    }
}
