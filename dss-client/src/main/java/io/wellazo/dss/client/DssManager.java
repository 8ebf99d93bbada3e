/*
 * Creates indexes on a remote server at a fixed url, through an RPC IndexAction proxy that uses
 * the kryo codec.
 */
package io.wellazo.dss.client;

import io.wellazo.dss.common.index.IndexAction;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.rpc.client.RpcClient;
import io.wellazo.rpc.client.config.RpcClientConfig;
import io.wellazo.rpc.client.router.lookup.FixedLookup;

public class DssManager {

    private String url;

    /**
     * Leaves url null until it is given through the other constructor.
     */
    public DssManager(){}

    public DssManager(String url){
        this.url = url;
    }

    public void createDatabase(IndexConfig indexConfig){
        getIndexAction().createIndex(indexConfig);
    }

    /**
     * Builds a new RpcClient and a new proxy on every call; nothing is cached between calls.
     */
    IndexAction getIndexAction(){
        // rpc客户端的配置
        RpcClientConfig rpcClientConfig = RpcClientConfig.instance()
                .setProtocol("rpc")
                .setCodec("kryo");
        RpcClient rpcClient = new RpcClient(rpcClientConfig);

        // rpc调用服务端配置接口实现类
        return rpcClient.getBean(IndexAction.class, new FixedLookup(url));
    }


}
