/*
 * parse returns the same DssConfig instance it was given, with its version list left as is;
 * DssDataProcessor stores that result back and then iterates its versions.
 */
package io.wellazo.dss.client.initdata.config;

import io.wellazo.dss.client.initdata.config.model.DssConfig;
import io.wellazo.dss.client.initdata.config.model.DssVersion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DSS配置类解析
 */
public class DssConfigParser {
    private static Logger logger = LoggerFactory.getLogger(DssConfigParser.class);

    private static String SQL_DELIMITER = ";";

    public DssConfig parse(DssConfig dssConfig) {

        for (DssVersion version : dssConfig.getVersionList()) {
        }

        return dssConfig;
    }



}
