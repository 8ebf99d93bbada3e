package io.wellazo.rpc.client.router.lookup;

/**
 * Stand-in for the maker's rpc library, which can't be had: routes every call to one server,
 * given as "host:port".
 */
public class FixedLookup {

    private final String host;

    private final int port;

    public FixedLookup(String url) {
        int colon = url.lastIndexOf(':');
        this.host = url.substring(0, colon);
        this.port = Integer.parseInt(url.substring(colon + 1));
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
