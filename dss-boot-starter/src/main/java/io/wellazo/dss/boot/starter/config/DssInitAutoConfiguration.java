/*
 * Runs a one-shot DSS data initialisation whenever the Spring context is refreshed. It combines
 * the jdbc.* settings into a DbConnConfig and the dss.client.* settings into a DssConnConfig.
 * Together with an optional DssConfig bean, these feed a new DssDataProcessor, and an optional
 * IndexInitCallback bean is attached before the processor runs. Any exception is logged rather
 * than thrown, so a failed initialisation does not stop the application from starting.
 */
package io.wellazo.dss.boot.starter.config;

import io.wellazo.dss.client.initdata.DssDataProcessor;
import io.wellazo.dss.client.initdata.config.model.DssConfig;
import io.wellazo.dss.client.initdata.executer.IndexInitCallback;
import io.wellazo.dss.client.initdata.support.DbConnConfig;
import io.wellazo.dss.client.initdata.support.DssConnConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.event.ContextRefreshedEvent;

@Configuration
public class DssInitAutoConfiguration implements ApplicationListener<ContextRefreshedEvent> {
    public static final Logger logger = LoggerFactory.getLogger(DssInitAutoConfiguration.class);

    @Value("${jdbc.driverClassName}")
    String driverClassName;

    @Value("${jdbc.url}")
    String jdbcUrl;

    @Value("${jdbc.username}")
    String userName;

    @Value("${jdbc.password}")
    String password;

    /**
     * These defaults are the literal text "null", not a Java null.
     */
    @Value("${dss.client.url:null}")
    String dssUrl;

    @Value("${dss.client.group:null}")
    String group;

    @Value("${dss.client.index:null}")
    String index;

    /**
     * Stays null when no such bean exists and is passed to the processor unchanged.
     */
    @Autowired(required = false)
    DssConfig dssConfig;

    @Autowired(required = false)
    IndexInitCallback indexDataInitCallback;

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        try {
            logger.info("init dss...");
            process();
            logger.info("init dss end.");
        } catch (Exception e) {
            // Failure is logged and swallowed, so the refresh completes without any DSS data
            // having been loaded.
            logger.error("init dss failed.", e);
        }
    }

    void process() {
        DbConnConfig dbConfig = new DbConnConfig(driverClassName, jdbcUrl, userName, password);
        DssConnConfig dssConnConfig = new DssConnConfig(dssUrl, group, index);
        DssDataProcessor dssDataProcessor = new DssDataProcessor(dbConfig, dssConnConfig, dssConfig);
        // The callback has to be set before process() runs so that the processor already has it.
        dssDataProcessor.setIndexDataInitCallback(indexDataInitCallback);
        dssDataProcessor.process();
    }
}
