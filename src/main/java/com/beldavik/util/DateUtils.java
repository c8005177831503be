/*
 * Supplies the device's default Joda time zone for date handling.
 */
package com.beldavik.util;

import org.joda.time.DateTimeZone;

public class DateUtils {
  public static DateTimeZone getDateTimeZone() {
    return DateTimeZone.getDefault();
  }
}
