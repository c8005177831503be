/*
 * Holds a building name, which Gson fills by reflection because the class has no setter.
 */
package com.beldavik.model.data.model;

public class BranchBuilding {
  private String name;

  public String getName() {
    return name;
  }
}
