/*
 * Shows a themed dialog listing the attribution libraries from a string array resource, with an
 * accept button that simply closes it.
 */
package com.beldavik.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.beldavik.R;

public class AttributionBuilder {
  private final Context context;

  private AttributionBuilder(Context context) {
    this.context = context;
  }

  public static AttributionBuilder build(Context context) {
    return new AttributionBuilder(context);
  }

  /**
   * AlertDialog needs a context that can host windows, such as an activity.
   */
  public void showDialog(String title) {
    new AlertDialog.Builder(context, R.style.DialogTheme)
        .setTitle(title)
        .setItems(R.array.attribution_libraries, null)
        .setPositiveButton(R.string.action_accept, null)
        .show();
  }
}
