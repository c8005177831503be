/*
 * Writes debug log lines under one fixed tag.
 */
package com.beldavik.util;

import android.util.Log;

public class LogUtils {
  private static final String TAG = "Timp";

  public static void d(String message) {
    Log.d(TAG, message);
  }
}
