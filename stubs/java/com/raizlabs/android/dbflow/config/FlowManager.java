/*
 * init is empty, unlike DBFlow's, which sets up the databases.
 */
package com.raizlabs.android.dbflow.config;

/** Stand-in for DBFlow's FlowManager: there is no database behind it. */
public class FlowManager {
  public static void init(FlowConfig flowConfig) {
  }
}
