/*
 * Immutable wrapper around one date string, which is fixed at construction.
 */
package com.beldavik.model.helper;

public class ActivityDaysTransformer {
  private final String date;

  public ActivityDaysTransformer(String date) {
    this.date = date;
  }

  public String getDate() {
    return date;
  }
}
