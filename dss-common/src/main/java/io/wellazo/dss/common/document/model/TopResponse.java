package io.wellazo.dss.common.document.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A count that also carries the documents found first, each as a map of its stored fields.
 */
public class TopResponse<T> extends CountResponse<T> {

    /**
     * Starts empty and is filled in place through the getter.
     */
    private List<Map<String, Object>> dataList = new ArrayList<>();

    public List<Map<String, Object>> getDataList() {
        return dataList;
    }
}
