/*
 * Request for one page of documents of a doc type matching a keyword over the given fields; it
 * adds a PageCondition to what the count and top requests carry.
 */
package io.wellazo.dss.common.document.model;

import io.wellazo.dss.common.support.DssRequest;

import java.util.List;

public class SearchPageRequest implements DssRequest {

    private String docType;

    /**
     * The keyword is matched in any of these fields.
     */
    private List<String> queryFields;

    private String keyword;

    /**
     * Holds the page size, current page and the previous page's LastRecord; the suite reuses one
     * condition, setting lastRecord and currentPage before asking for page 2, and a page with no
     * lastRecord set starts from the top.
     */
    private PageCondition pageCondition;

    public SearchPageRequest(String docType, List<String> queryFields, String keyword, PageCondition pageCondition) {
        this.docType = docType;
        this.queryFields = queryFields;
        this.keyword = keyword;
        this.pageCondition = pageCondition;
    }

    public String getDocType() {
        return docType;
    }

    public List<String> getQueryFields() {
        return queryFields;
    }

    public String getKeyword() {
        return keyword;
    }

    public PageCondition getPageCondition() {
        return pageCondition;
    }
}
