/*
 * Static helpers that build the HTTP User-Agent string from the app label, device model, Android
 * release and SdkConfig.version. They also return the SDK's private SharedPreferences file.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import sdk.config.SdkConfig;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public abstract class UserAgents {

  /**
   * Used only to test whether the app label is pure ASCII.
   */
  private static final CharsetEncoder asciiEncoder = Charset.forName("ASCII").newEncoder();

  private static String getAppLabel(Context ctx) {
    String label = null;
    // When labelRes is 0 there is no string resource for the label, so the package name is used
    // instead.
    if (ctx.getApplicationInfo().labelRes != 0) {
      label = ctx.getString(ctx.getApplicationInfo().labelRes);
      // A label with non-ASCII characters also falls back to the package name, which keeps that
      // part of the header ASCII.
      if (!isAsciiEncodable(label)) {
        label = null;
      }
    }
    if (label != null) {
      return label;
    } else {
      return ctx.getPackageName();
    }
  }

  private static String getDeviceModel() {
    String model = Build.MODEL;
    // Avoids repeating the manufacturer: when MODEL already starts with MANUFACTURER it is used
    // alone; otherwise MANUFACTURER "Maker" and MODEL "X1" give "Maker X1".
    if (model.startsWith(Build.MANUFACTURER)) {
      return model;
    } else {
      return Build.MANUFACTURER + " " + Build.MODEL;
    }
  }

  public static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences("estimote", Context.MODE_PRIVATE);
  }

  static boolean isAsciiEncodable(String s) {
    return asciiEncoder.canEncode(s);
  }

  public static String buildUserAgent(Context context) {
    // The template's four placeholders take, in order, the label, the model, Build.VERSION.RELEASE
    // and SdkConfig.version.
    return String.format("%s (%s; Android %s) EstimoteAndroidSDK/%s like EstimoteSDK/4.12.0",
            getAppLabel(context),
            getDeviceModel(),
            Build.VERSION.RELEASE,
            SdkConfig.version);
  }

}
