/*
 * Serializable container that gathers several CountResponse results into one list.
 */
package io.wellazo.dss.common.document.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllCountResponse implements Serializable {

  /**
   * Starts as an empty list, so it is null only after setResponseList(null).
   */
  private List<CountResponse> responseList = new ArrayList<>();

  public List<CountResponse> getResponseList() {
    return responseList;
  }

  public void setResponseList(List<CountResponse> responseList) {
    this.responseList = responseList;
  }

}
