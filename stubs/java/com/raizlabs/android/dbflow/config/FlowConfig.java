/*
 * The Builder drops its context, unlike DBFlow's, which keeps it for the config.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/** Stand-in for DBFlow's FlowConfig (DBFlow is not served): there is no database to configure. */
public class FlowConfig {
  public static class Builder {
    public Builder(Context context) {
    }

    public FlowConfig build() {
      return new FlowConfig();
    }
  }
}
