/*
 * Serializable container that gathers several TopResponse results into one list.
 */
package io.wellazo.dss.common.document.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllTopResponse implements Serializable {

  /**
   * Starts as an empty list, so it is null only after setResponseList(null).
   */
  private List<TopResponse> responseList = new ArrayList<>();

  public List<TopResponse> getResponseList() {
    return responseList;
  }

  public void setResponseList(List<TopResponse> responseList) {
    this.responseList = responseList;
  }

}
