/*
 * Runs the dss server and a client in one Spring Boot process, switched on by the two Enable
 * annotations. It supplies the client's start-up beans: a DssConfig at version 1.0.0 and an
 * IndexInitCallback.
 */
package io.wellazo.dss.example;

import io.wellazo.dss.boot.starter.annotation.EnableDssClient;
import io.wellazo.dss.boot.starter.annotation.EnableDssServer;
import io.wellazo.dss.client.DssManager;
import io.wellazo.dss.client.config.DssClientConfig;
import io.wellazo.dss.client.initdata.config.model.DssConfig;
import io.wellazo.dss.client.initdata.executer.IndexInitCallback;
import io.wellazo.dss.common.index.model.IndexConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * The starter's host: runs the dss server and a client of it, and creates the client's index the
 * first time it starts.
 */
@SpringBootApplication
@EnableDssServer
@EnableDssClient
public class DssExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(DssExampleApplication.class, args);
    }

    @Bean
    public DssConfig dssConfig() {
        return new DssConfig().newVersion("1.0.0");
    }

    @Bean
    public IndexInitCallback indexInitCallback(DssClientConfig dssClientConfig) {
        // Each call builds a new DssManager aimed at the configured url. It creates the index
        // named by the client's own group and index settings, so that index is the one the client
        // is set to use.
        return () -> new DssManager(dssClientConfig.getUrl())
                .createDatabase(new IndexConfig(dssClientConfig.getGroup(), dssClientConfig.getIndex()));
    }
}
