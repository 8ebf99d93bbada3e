/*
 * Holds the ordered list of versions that DssDataProcessor walks in sequence. newVersion returns
 * this for chaining, so newVersion("1.0").newVersion("1.1") yields two entries, "1.0" then "1.1".
 */
package io.wellazo.dss.client.initdata.config.model;

import java.util.ArrayList;
import java.util.List;

public class DssConfig {

    private List<DssVersion> versionList = new ArrayList<>();
    public DssConfig newVersion(String version) {
        DssVersion dssVersion = new DssVersion(version);
        this.addVersion(dssVersion);
        return this;
    }

    public List<DssVersion> getVersionList() {
        return versionList;
    }

    public void setVersionList(List<DssVersion> versionList) {
        this.versionList = versionList;
    }

    /**
     * Appends to whatever list setVersionList last installed, or to the initial empty list.
     */
    public void addVersion(DssVersion dssVersion) {
        this.getVersionList().add(dssVersion);
    }


}
