/*
 * disableAutoSignIn returns nothing here, unlike Google's, whose call returns a pending result.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for Google's sign-in Auth API: disabling auto sign-in is recorded on the client. */
public class Auth {
  public static final Credentials CredentialsApi = new Credentials();

  public static class Credentials {
    public void disableAutoSignIn(GoogleApiClient client) {
      client.setAutoSignInDisabled(true);
    }
  }
}
