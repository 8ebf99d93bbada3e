/*
 * Builds a DefaultDssClient from a DssClientConfig. Group and index become the IndexConfig, and
 * the url becomes the single fixed RPC target of a remote DocumentAction proxy. Each build creates
 * its own RpcClient.
 */
package io.wellazo.dss.client;

import io.wellazo.dss.client.config.DssClientConfig;
import io.wellazo.dss.common.document.DocumentAction;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.rpc.client.RpcClient;
import io.wellazo.rpc.client.config.RpcClientConfig;
import io.wellazo.rpc.client.router.lookup.FixedLookup;

/**
 * DssClient的构造器
 */
public class DssClientBuilder {


    /**
     * Each call returns a new builder, which holds no state of its own.
     */
    public static DssClientBuilder instance() {
        return new DssClientBuilder();
    }


    public DssClient build(DssClientConfig dssClientConfig) {
        return doBuild(dssClientConfig);
    }

    /**
     * Reads only group, index and url from the config.
     */
    DssClient doBuild(DssClientConfig dssClientConfig) {

        // 获取配置中索引的信息
        String group = dssClientConfig.getGroup();
        String index = dssClientConfig.getIndex();
        IndexConfig indexConfig = new IndexConfig(group, index);

        // rpc客户端的配置
        RpcClientConfig rpcClientConfig = RpcClientConfig.instance()
                .setProtocol("rpc");
        RpcClient rpcClient = new RpcClient(rpcClientConfig);

        // rpc调用服务端配置接口实现类
        DocumentAction documentAction = rpcClient.getBean(DocumentAction.class, new FixedLookup(dssClientConfig.getUrl()));

        return new DefaultDssClient(indexConfig, documentAction);
    }
}
