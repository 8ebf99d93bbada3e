/*
 * Result of a count search, holding the index name and the number of matching records.
 */
package io.wellazo.dss.common.document.model;

import io.wellazo.dss.common.support.DssResponse;

public class CountResponse<T> implements DssResponse {

    private String index;

    /**
     * Boxed Integer that stays null until set, so callers that unbox it must check for null first.
     */
    private Integer totalRecord;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }
}
