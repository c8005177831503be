/*
 * Builder.core ignores the core it is given, unlike Crashlytics, which builds the kit with it.
 */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

/** Stand-in for the Crashlytics kit (crash-reporting service): it reports nothing. */
public class Crashlytics {
  public static class Builder {
    public Builder core(CrashlyticsCore core) {
      return this;
    }

    public Crashlytics build() {
      return new Crashlytics();
    }
  }
}
