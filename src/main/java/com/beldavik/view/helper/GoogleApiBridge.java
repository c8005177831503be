package com.beldavik.view.helper;

import com.google.android.gms.common.api.GoogleApiClient;

/** Implemented by the activity that holds the sign-in client. */
public interface GoogleApiBridge {
  GoogleApiClient getGoogleApiClient();
}
