/*
 * Builder.disabled ignores its flag, unlike CrashlyticsCore, where true turns reporting off.
 */
package com.crashlytics.android.core;

/** Stand-in for CrashlyticsCore (crash-reporting service): it reports nothing. */
public class CrashlyticsCore {
  public static class Builder {
    public Builder disabled(boolean disabled) {
      return this;
    }

    public CrashlyticsCore build() {
      return new CrashlyticsCore();
    }
  }
}
