/*
 * Builds the DSS client beans from the dss.client.url, dss.client.group and dss.client.index
 * properties. Spring creates them in order through parameter injection: first the config, then the
 * master client built from it, then the dynamic client. The dynamic step puts the master client
 * into a concurrent map under the key "default", which DynamicDssClientDeterminer holds
 * statically. It then returns a DynamicDssClient as the primary DssClient bean.
 */
package io.wellazo.dss.boot.starter.config;

import io.wellazo.dss.client.DssClient;
import io.wellazo.dss.client.DssClientBuilder;
import io.wellazo.dss.client.config.DssClientConfig;
import io.wellazo.dss.client.dynamic.DynamicDssClient;
import io.wellazo.dss.client.dynamic.determiner.DynamicDssClientDeterminer;

import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

/**
 * DssClient 配置类
 */
@Configuration
public class DssClientAutoConfiguration {

    private static final String DEFAULT_KEY = "default";

    /**
     * When a dss.client property is unset, the literal text "blank" is injected, not an empty or
     * null value.
     */
    @Value("${dss.client.url:blank}")
    String url;

    @Value("${dss.client.group:blank}")
    String group;

    @Value("${dss.client.index:blank}")
    String index;

    @Bean
    public DssClientConfig dssClientConfig(){
        return DssClientConfig.instance()
                .setUrl(url)
                .setGroup(group)
                .setIndex(index);
    }

    /**
     * Named so that the dynamic client bean can select it with a qualifier even though another
     * DssClient bean exists.
     */
    @Bean("masterDssClient")
    public DssClient dssClient(DssClientConfig dssClientConfig){
        return DssClientBuilder.instance().build(dssClientConfig);
    }
    /**
     * 创建dssClient
     */
    @Primary
    @Bean("dynamicDssClient")
    public DssClient dynamicDssClient(@Qualifier("masterDssClient")DssClient masterDssClient){
        // Each call of this method replaces the determiner's static map with a new one that holds
        // only the master client.
        ConcurrentHashMap<Object,DssClient> dssClientMap = new ConcurrentHashMap<>();
        dssClientMap.put(DEFAULT_KEY,masterDssClient);
        DynamicDssClientDeterminer.setDisClientMap(dssClientMap);
        return new DynamicDssClient();
    }
}
