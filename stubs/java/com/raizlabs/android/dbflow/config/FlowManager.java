package com.raizlabs.android.dbflow.config;

/** Stand-in for DBFlow's FlowManager: keeps the configuration; there is no database behind it. */
public class FlowManager {
  private static FlowConfig config;

  public static void init(FlowConfig flowConfig) {
    config = flowConfig;
  }
}
