/*
 * Starts the DSS server by turning a DssServerConfig into an RPC server configuration, registering
 * the document and index dispatchers as remote services, and launching that server. start
 * delegates to startForServer, which does all the work in one pass using only the config given to
 * the constructor.
 */
package io.wellazo.dss.server.bootstrap;

import io.wellazo.dss.common.document.DocumentAction;
import io.wellazo.dss.common.index.IndexAction;
import io.wellazo.dss.server.config.DssServerConfig;
import io.wellazo.dss.server.document.DocumentActionDispatch;
import io.wellazo.dss.server.index.IndexActionDispatch;
import io.wellazo.rpc.server.RpcServer;
import io.wellazo.rpc.server.config.ExporterBean;
import io.wellazo.rpc.server.config.RpcServerConfig;

public class DssServerBootstrap {

    public DssServerBootstrap(DssServerConfig dssServerConfig){
        this.dssServerConfig = dssServerConfig;
    }

    DssServerConfig dssServerConfig;

    public void start(){
        startForServer();
    }


    /**
     * 启动server里面的rpc server
     */
    public void startForServer(){
        // Only host and port come from the DSS config; the protocol is always "rpc".
        RpcServerConfig rpcServerConfig = RpcServerConfig.instance()
                .setProtocol("rpc")
                .setHost(dssServerConfig.getHost())
                .setPort(dssServerConfig.getPort());

        ExporterBean exporterBean = new ExporterBean();
        exporterBean.setServiceInterface(DocumentAction.class);
        exporterBean.setServiceObject(new DocumentActionDispatch());
        rpcServerConfig.export(exporterBean);

        // A fresh bean is built for the second service instead of changing the one already handed
        // to export.
        exporterBean = new ExporterBean();
        exporterBean.setServiceInterface(IndexAction.class);
        exporterBean.setServiceObject(new IndexActionDispatch());
        rpcServerConfig.export(exporterBean);

        // The server is built from the config only after both services are registered on it.
        RpcServer rpcServer = new RpcServer(rpcServerConfig);
        rpcServer.start();
    }
}
