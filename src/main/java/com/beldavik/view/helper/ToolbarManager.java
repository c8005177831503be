/*
 * Installs a Toolbar as the activity's support action bar, optionally wiring an up button to the
 * activity's back handling, and recolours it on request.
 */
package com.beldavik.view.helper;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ToolbarManager {
  private final AppCompatActivity activity;
  private Toolbar toolbar;

  public ToolbarManager(AppCompatActivity activity) {
    this.activity = activity;
  }

  public void setToolbar(Toolbar toolbar) {
    this.toolbar = toolbar;
    activity.setSupportActionBar(toolbar);
  }

  public void setToolbarWithBackButton(Toolbar toolbar) {
    setToolbar(toolbar);
    // getSupportActionBar is non-null here, because setToolbar has just installed one.
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        activity.onBackPressed();
      }
    });
  }

  public void setToolbarColor(int color) {
    // Requires an earlier setToolbar call; otherwise toolbar is null.
    toolbar.setBackgroundColor(color);
  }
}
