package com.crashlytics.android.core;

/** Stand-in for CrashlyticsCore (crash-reporting service): keeps the disabled flag only. */
public class CrashlyticsCore {
  public static class Builder {
    private boolean disabled;

    public Builder disabled(boolean disabled) {
      this.disabled = disabled;
      return this;
    }

    public CrashlyticsCore build() {
      return new CrashlyticsCore();
    }
  }
}
