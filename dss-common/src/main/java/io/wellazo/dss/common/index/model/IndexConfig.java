package io.wellazo.dss.common.index.model;

import java.io.Serializable;

/**
 * Names one index: the server keeps it under datapath/group/index.
 */
public class IndexConfig implements Serializable {

    private String group;

    private String index;

    public IndexConfig(String group, String index) {
        this.group = group;
        this.index = index;
    }

    public String getGroup() {
        return group;
    }

    public String getIndex() {
        return index;
    }
}
