/*
 * Lets fragments obtain the host activity's GoogleApiClient without depending on the activity
 * class.
 */
package com.beldavik.view.helper;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleApiBridge {
  GoogleApiClient getGoogleApiClient();
}
