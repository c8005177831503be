/*
 * Base contract for displayable resources: id, caption and resource type, plus a shared string
 * callback.
 */
package com.beldavik.model.data.layer;

public interface Layer {
  String getId();

  String getCaption();

  String getResourceType();

  interface OnRetrieveStringCallback {
    void onStringRetrieved(String string);
  }
}
