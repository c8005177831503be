package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

/** Stand-in for the Crashlytics kit (crash-reporting service): holds its core, reports nothing. */
public class Crashlytics {
  public static class Builder {
    private CrashlyticsCore core;

    public Builder core(CrashlyticsCore core) {
      this.core = core;
      return this;
    }

    public Crashlytics build() {
      return new Crashlytics();
    }
  }
}
