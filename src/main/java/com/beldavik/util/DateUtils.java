package com.beldavik.util;

import org.joda.time.DateTimeZone;

public class DateUtils {
  /** The device's zone, in which the app reads and shows days. */
  public static DateTimeZone getDateTimeZone() {
    return DateTimeZone.getDefault();
  }
}
