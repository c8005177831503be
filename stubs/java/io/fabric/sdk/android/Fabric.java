/*
 * with ignores its context and kits, unlike Fabric's, which starts each kit.
 */
package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric (crash-reporting service): starting it sends nothing anywhere. */
public class Fabric {
  public static void with(Context context, Object... kits) {
  }
}
