/*
 * Marks model types that carry a string identifier.
 */
package com.beldavik.model.data.model;

public interface CommonBaseModel {
  String getId();
}
