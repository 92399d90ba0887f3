/*
 * Static settings read across the SDK; the analytics sink, for one, checks test mode, debug mode
 * and network availability here before flushing or reading location.
 */
package sdk.config;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Holds process-wide SDK settings as static fields; every getter returns the stored value with no
 * defaults beyond Java's null and false. The Google API key is the setting proximitybeacon.apiKey.
 */
public abstract class SdkConfig {
  /**
   * Initialized at class load by readVersionName, which reads no other field of this class.
   */
  public static final String version = readVersionName();
  private static String appName;
  private static String appPackage;
  /**
   * Read once at class load, so setting the system property later has no effect here.
   */
  private static String appKey = System.getProperty("proximitybeacon.apiKey");
  private static boolean networkAvailable;
  private static boolean debugMode;
  private static boolean testMode;
  private static Context context;

  /**
   * Keeps the fallback literal unless reflection finds the named class with a String VERSION_NAME
   * field; its static value then wins, and any reflective failure keeps the fallback.
   */
  private static String readVersionName() {
    String versionName = "1.0.8";
    try {
      Class<?> BuildConfig = Class.forName("c.d.e.a");
      Field VERSION_NAME = BuildConfig.getField("VERSION_NAME");
      if (VERSION_NAME.getType() == String.class) {
        versionName = ((String) VERSION_NAME.get(null));
      }
    } catch (Exception ignore) {
    }
    return versionName;
  }

  public static String getAppName() {
    return appName;
  }

  public static String getAppKey() {
    return appKey;
  }

  public static Context getContext() {
    return context;
  }

  public static String getAppPackage() {
    return appPackage;
  }
  public static boolean isDebugMode() {
    return debugMode;
  }

  public static boolean isTestMode() {
    return testMode;
  }

  public static boolean isNetworkAvailable() {
    return networkAvailable;
  }

  public static void setContext(Context context) {
    SdkConfig.context = context;
  }

  public static void setDebugMode(boolean debugMode) {
    SdkConfig.debugMode = debugMode;
  }

  public static void setTestMode(boolean testMode) {
    SdkConfig.testMode = testMode;
  }
}
