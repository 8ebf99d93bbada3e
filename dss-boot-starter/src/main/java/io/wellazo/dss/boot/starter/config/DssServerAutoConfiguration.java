/*
 * Builds a DssServerConfig from dss.server properties and starts a DssServerBootstrap with it, but
 * only when DssServerCondition lets this configuration load. The config bean feeds the bootstrap
 * bean, which starts the server while the bean is being created.
 */
package io.wellazo.dss.boot.starter.config;

import io.wellazo.dss.server.bootstrap.DssServerBootstrap;
import io.wellazo.dss.server.config.DssServerConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

/**
 * DssServer 配置类
 */
@Conditional(DssServerCondition.class)
@Configuration
public class DssServerAutoConfiguration {
    private static Logger logger = LoggerFactory.getLogger(DssServerAutoConfiguration.class);

    @Value("${dss.server.mode:server}")
    String mode;

    @Value("${dss.server.host:127.0.0.1}")
    String host;

    @Value("${dss.server.port:6000}")
    Integer port;

    /**
     * An unset data path yields the literal text "blank".
     */
    @Value("${dss.server.datapath:blank}")
    String dataPath;

    @Bean
    DssServerConfig dssServerConfig(){
        return DssServerConfig.instance()
                .setMode(mode)
                .setHost(host)
                .setPort(port)
                .setDataPath(dataPath);
    }

    @Bean
    public DssServerBootstrap dssServerBootstrap(DssServerConfig dssServerConfig){
        DssServerBootstrap dssServerBootstrap = new DssServerBootstrap(dssServerConfig);
        // The server starts during bean creation, before the application context has finished
        // refreshing.
        dssServerBootstrap.start();
        // Host and port are read back from the config rather than from the fields.
        logger.info("dss server started on {}:{}", dssServerConfig.getHost(), dssServerConfig.getPort());
        return dssServerBootstrap;
    }
}
