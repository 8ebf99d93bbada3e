/*
 * Holds a static registry, shared across the JVM, that maps keys to clients, and resolves the
 * client for the key currently held by DynamicDssClientKeyHolder.
 */
package io.wellazo.dss.client.dynamic.determiner;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dss.client.DssClient;
import io.wellazo.dss.client.dynamic.holder.DynamicDssClientKeyHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

/**
 *  获取目标dssClient
 */
public class DynamicDssClientDeterminer {

    private final static String DEFAULT_KEY = "default";
    /**
     * This is a ConcurrentHashMap, so put, remove and lookup can run from many threads. The
     * declared key type is Object, while put stores String keys.
     */
    private static Map<Object, DssClient> dssClientMap = new ConcurrentHashMap<>();

    /**
     * Throws a SystemException naming the key when nothing is registered. For example, with no
     * holder key set and nothing put under "default", the message is "not found dss client by
     * key:default".
     */
    public static DssClient determineTargetDisClient() {
        Object dssClientKey = determineCurrentLookupKey();

        DssClient dssClient = dssClientMap.get(dssClientKey);
        if (dssClient == null) {
            throw new SystemException("not found dss client by key:" + dssClientKey);
        }
        return dssClient;
    }

    /**
     * 当前查找主键
     * @return 当前线程设置的key，未设置时为默认key
     */
    protected static Object determineCurrentLookupKey() {

        String dssClientKey = DynamicDssClientKeyHolder.getDssClientKey();
        // StringUtils.isEmpty is true for null and "", but not for " ", so a whitespace key is
        // looked up as it stands.
        if (StringUtils.isEmpty(dssClientKey)) {
            return DEFAULT_KEY;
        }
        return dssClientKey;
    }

    public static boolean containsKey(String dssClientKey){
        return dssClientMap.containsKey(dssClientKey);
    }

    public static void put(String dssClientKey,DssClient dssClient){
        dssClientMap.put(dssClientKey,dssClient);
    }

    public static void remove(String dssClientKey){
        // Removing a key that is absent does nothing.
        if(dssClientMap.containsKey(dssClientKey)){
            dssClientMap.remove(dssClientKey);
        }
    }

    /**
     * Replaces the whole registry, so later lookups use the given map and get only the thread
     * safety that map provides.
     */
    public static void setDisClientMap(Map<Object, DssClient> clientMap){
        dssClientMap = clientMap;
    }
    /**
     * Returns the live registry, not a copy, so changes made through it affect later lookups.
     */
    public static Map<Object, DssClient> getDisClientMap(){
        return dssClientMap;
    }
}
