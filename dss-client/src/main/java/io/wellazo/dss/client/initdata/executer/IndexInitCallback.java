package io.wellazo.dss.client.initdata.executer;

/**
 * DSS数据初始化回调执行接口
 */
public interface IndexInitCallback {
    /**
     * 回调执行
     */
    void execute();
}
