package io.wellazo.dss.common.document.model;

import io.wellazo.dss.common.support.DssResponse;

import java.util.List;
import java.util.Map;

public class PageResponse<T> implements DssResponse {

    private int pageSize;

    private int currentPage;

    private Integer totalRecord;

    private int totalPage;

    /**
     * One-based index of the page's first record.
     */
    private int beginIndex;

    /**
     * One past the page's last record.
     */
    private int endIndex;

    /**
     * Null when the page is empty; set it on the next PageCondition to go on.
     */
    private LastRecord lastRecord;

    /**
     * The page's documents, each as a map of its stored fields.
     */
    private List<Map<String, Object>> dataList;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getBeginIndex() {
        return beginIndex;
    }

    public void setBeginIndex(int beginIndex) {
        this.beginIndex = beginIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public LastRecord getLastRecord() {
        return lastRecord;
    }

    public void setLastRecord(LastRecord lastRecord) {
        this.lastRecord = lastRecord;
    }

    public List<Map<String, Object>> getDataList() {
        return dataList;
    }

    public void setDataList(List<Map<String, Object>> dataList) {
        this.dataList = dataList;
    }
}
