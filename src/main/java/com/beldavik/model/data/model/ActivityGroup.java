/*
 * Holds a group name, which Gson fills by reflection because the class has no setter.
 */
package com.beldavik.model.data.model;

public class ActivityGroup {
  private String name;

  public String getName() {
    return name;
  }
}
