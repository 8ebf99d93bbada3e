/*
 * Keeps a per-thread DSS client key: each thread sees only the value it set, until
 * removeDisClientKey clears it for that thread.
 */
package io.wellazo.dss.client.dynamic.holder;

/**
 * 数据源唯一标识
 * 用来判断数据源是不是否是动态源
 */
public class DynamicDssClientKeyHolder {
    private static ThreadLocal<String> contextHolder = new ThreadLocal<>();

    public static void setDssClientKey(String dssClientKey) {
        contextHolder.set(dssClientKey);
    }
    public static String getDssClientKey(){
        return contextHolder.get();
    }
    public static void removeDisClientKey(){
        contextHolder.remove();
    }
}
