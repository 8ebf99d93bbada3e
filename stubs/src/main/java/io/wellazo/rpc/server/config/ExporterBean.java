package io.wellazo.rpc.server.config;

/**
 * Stand-in for the maker's rpc library, which can't be had: one service that the server exports,
 * called through its interface.
 */
public class ExporterBean {

    private Class<?> serviceInterface;

    private Object serviceObject;

    public Class<?> getServiceInterface() {
        return serviceInterface;
    }

    public void setServiceInterface(Class<?> serviceInterface) {
        this.serviceInterface = serviceInterface;
    }

    public Object getServiceObject() {
        return serviceObject;
    }

    public void setServiceObject(Object serviceObject) {
        this.serviceObject = serviceObject;
    }
}
