/*
 * Fills a PageResponse from one page of entities, the total record count, the requested page and
 * the last hit. The page count and a 1-based record range are derived from page size and current
 * page.
 */
package io.wellazo.dss.server.support;

import io.wellazo.dss.common.document.model.LastRecord;
import io.wellazo.dss.common.document.model.PageCondition;
import io.wellazo.dss.common.document.model.PageResponse;

import java.util.List;

/**
 * 用于构建分页
 */
public class PageResponseBuilder {

    /**
     * totalRecord is unboxed for the arithmetic, so a null total throws NullPointerException.
     */
    public static <T> PageResponse build(List<T> entityList, Integer totalRecord, PageCondition pageCondition, LastRecord lastRecord){
        PageResponse pageResponse = new PageResponse();
        pageResponse.setPageSize(pageCondition.getPageSize());
        pageResponse.setCurrentPage(pageCondition.getCurrentPage());

        pageResponse.setTotalRecord(totalRecord);

        int totalPage = getTotalPage(totalRecord, pageCondition);
        pageResponse.setTotalPage(totalPage);

        int[] recordIndexs = getRecordIndex(totalRecord, pageCondition);
        pageResponse.setBeginIndex(recordIndexs[0]);
        pageResponse.setEndIndex(recordIndexs[1]);

        pageResponse.setLastRecord(lastRecord);

        pageResponse.setDataList(entityList);

        return pageResponse;
    }

    static int getTotalPage(Integer totalRecord, PageCondition pageCondition) {
        int pageSize = pageCondition.getPageSize();
        // This is a ceiling division: 25 records with size 10 give 2 with remainder 5, hence 3
        // pages. 20 records give 2 pages and 0 records give 0. A page size of 0 throws
        // ArithmeticException.
        int totalPage = totalRecord/pageSize;
        int remainder = totalRecord%pageSize;
        if(remainder>0){
            totalPage += 1;
        }
        return totalPage;
    }

    static int[] getRecordIndex(Integer totalRecord, PageCondition pageCondition){
        int[] indexs = new int[2];
        int pageSize = pageCondition.getPageSize();
        int currentPage = pageCondition.getCurrentPage();

        // beginIndex is 1-based and endIndex is exclusive. Page 3 with size 10 gives 21 and 31;
        // with 25 records the end is capped to 26, covering records 21 to 25.
        int beginIndex = (currentPage - 1) * pageSize +1;
        int endIndex = beginIndex + pageSize;
        if(endIndex > totalRecord){
            endIndex = totalRecord + 1;
        }

        indexs[0] = beginIndex;
        indexs[1] = endIndex;
        return indexs;
    }
}
