package com.beldavik.model.helper;

/** One bookable day of an activity, as the "yyyy-MM-dd" string that the backend takes. */
public class ActivityDaysTransformer {
  private final String date;

  public ActivityDaysTransformer(String date) {
    this.date = date;
  }

  public String getDate() {
    return date;
  }
}
