package io.wellazo.rpc.client.config;

/**
 * Stand-in for the maker's rpc library, which can't be had: client settings. This stand-in
 * speaks one protocol over TCP with the Kryo codec, whatever is set here.
 */
public class RpcClientConfig {

    private String protocol = "rpc";

    private String codec = "kryo";

    public static RpcClientConfig instance() {
        return new RpcClientConfig();
    }

    public RpcClientConfig setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    public RpcClientConfig setCodec(String codec) {
        this.codec = codec;
        return this;
    }
}
