/*
 * Describes which page of search results to fetch: a page size, a page number starting at 1 by
 * default, and an optional last-record marker.
 */
package io.wellazo.dss.common.document.model;

import java.io.Serializable;

public class PageCondition implements Serializable {

    private int pageSize = 10;

    private int currentPage = 1;

    /**
     * Null unless set; neither the constructor nor instance() assigns it.
     */
    private LastRecord lastRecord;

    /**
     * Factory that repeats the field defaults of ten records per page on page 1.
     */
    public static PageCondition instance(){
        PageCondition pageCondition = new PageCondition();
        pageCondition.setPageSize(10);
        pageCondition.setCurrentPage(1);

        return pageCondition;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Stores any int as given, including zero or negative values, with no check.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public LastRecord getLastRecord() {
        return lastRecord;
    }

    public void setLastRecord(LastRecord lastRecord) {
        this.lastRecord = lastRecord;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Stores any int as given, with no check against zero or negative values.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
