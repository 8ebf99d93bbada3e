/*
 * Request for how many documents of a doc type match a keyword, with no paging and no documents
 * returned; it carries the same type, fields and keyword as the top and page requests.
 */
package io.wellazo.dss.common.document.model;

import io.wellazo.dss.common.support.DssRequest;

import java.util.List;

public class SearchCountRequest implements DssRequest {

    private String docType;

    /**
     * The keyword is matched in any of these fields.
     */
    private List<String> queryFields;

    /**
     * In the suite a fragment such as "ucen" still counts the four books titled "lucene book".
     */
    private String keyword;

    public SearchCountRequest(String docType, List<String> queryFields, String keyword) {
        this.docType = docType;
        this.queryFields = queryFields;
        this.keyword = keyword;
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
}
