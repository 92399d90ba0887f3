package com.estimote.coresdk.common.requirements;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Checks of the app's state that the SDK's features depend on.
 */
public class RequirementsHelper {

  /**
   * True when a process of this app runs with foreground importance.
   */
  public static boolean isAppInForeground(Context context) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
    // Null when no process is listed; this counts as not in the foreground.
    if (processes == null) {
      return false;
    }
    for (ActivityManager.RunningAppProcessInfo process : processes) {
      // The exact name match counts only the process named after the package, so other processes
      // of the app are ignored.
      if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
          && process.processName.equals(context.getPackageName())) {
        return true;
      }
    }
    return false;
  }
}
