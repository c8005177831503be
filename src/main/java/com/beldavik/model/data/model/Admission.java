/*
 * Admission whose start time Gson fills from the starting_at key, using the converter's configured
 * date format.
 */
package com.beldavik.model.data.model;

import com.beldavik.model.data.layer.AdmissionLayer;

import java.util.Date;

public class Admission implements AdmissionLayer {
  private Date startingAt;

  @Override public Date getStartingAt() {
    return startingAt;
  }
}
