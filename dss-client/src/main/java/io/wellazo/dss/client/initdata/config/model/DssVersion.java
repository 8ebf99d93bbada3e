/*
 * Holds one application version string, fixed at construction.
 */
package io.wellazo.dss.client.initdata.config.model;

public class DssVersion {

    private String appVersion;

    public DssVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
