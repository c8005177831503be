/*
 * Application subclass that sets up app-wide services when the process starts and exposes static
 * build details to the rest of the app. Multidex support comes from the parent class. onCreate
 * stores the application context in a static field, then starts crash reporting. It also sets up
 * JodaTime and the DBFlow database, unless the process is LeakCanary's analyzer. Other code reads
 * that context through getContext, and getGoogleAPIKey depends on it.
 */
package com.beldavik;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.LeakCanary;

import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

public class Timp extends MultiDexApplication {

  static {
    // Runs once when the class loads, before onCreate, so every activity can inflate vector
    // drawables from resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  /**
   * Stays null until onCreate runs, so getContext and getGoogleAPIKey need the application to have
   * been created first.
   */
  private static Context context;

  public static Context getContext() {
    return context;
  }

  public static boolean isDebug() {
    return BuildConfig.DEBUG;
  }

  public static boolean isTimp() {

    // Only these two ids count, so with "com.beldavik.life360" this returns false.
    return (BuildConfig.APPLICATION_ID.equals("com.beldavik")
        || BuildConfig.APPLICATION_ID.equals("com.beldavik.timpbeta2"));
  }

  public static String getAppVersion() {
    // Strips every "D" from the version name: "4.8.5D" would become "4.8.5", and the current
    // "4.8.5" is returned unchanged.
    return BuildConfig.VERSION_NAME.replace("D", "");
  }

  public static String getAppIdentifier() {
    return BuildConfig.APPLICATION_ID;
  }

  @Override public void onCreate() {
    super.onCreate();
    context = getApplicationContext();

    Fabric.with(this, new Crashlytics.Builder()
        .core(new CrashlyticsCore.Builder().disabled(BuildConfig.DEBUG).build())
        .build());

    // The analyzer process does no app work, so date-zone data and the database are set up only in
    // the main process.
    if (!LeakCanary.isInAnalyzerProcess(this)) {
      JodaTimeAndroid.init(this);
      initDatabase();
    }
  }

  private void initLeakCanary() {
    LeakCanary.install(this);
  }

  private void initDatabase() {
    FlowManager.init(new FlowConfig.Builder(this).build());
  }

  /**
   * Returns null when the manifest has no metadata bundle, the key is absent, or the package
   * lookup fails.
   */
  public static String getGoogleAPIKey() {
    String googleApiKey = null;
    try {
      ApplicationInfo ai = getContext().getPackageManager()
          .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
      googleApiKey = ai.metaData.getString("com.google.android.geo.API_KEY");
    } catch (PackageManager.NameNotFoundException e) {

    } catch (NullPointerException e) {

    }

    return googleApiKey;
  }
}
