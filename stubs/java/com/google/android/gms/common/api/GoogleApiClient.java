/*
 * The auto sign-in flag and its accessors exist only in this stub, not on Google's client.
 */
package com.google.android.gms.common.api;

/** Stand-in for Google's sign-in client: records whether auto sign-in was disabled on it. */
public class GoogleApiClient {
  private boolean autoSignInDisabled;

  public boolean isAutoSignInDisabled() {
    return autoSignInDisabled;
  }

  public void setAutoSignInDisabled(boolean autoSignInDisabled) {
    this.autoSignInDisabled = autoSignInDisabled;
  }
}
