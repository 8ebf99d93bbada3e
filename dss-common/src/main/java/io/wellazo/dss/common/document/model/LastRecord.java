package io.wellazo.dss.common.document.model;

import java.io.Serializable;

/**
 * The last hit of a page, from which the next page's search goes on.
 */
public class LastRecord implements Serializable {

    public int doc;

    public float score;

    public int shardIndex;

    public LastRecord(int doc, float score, int shardIndex) {
        this.doc = doc;
        this.score = score;
        this.shardIndex = shardIndex;
    }
}
