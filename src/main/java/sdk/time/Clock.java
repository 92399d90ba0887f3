package sdk.time;

import android.os.SystemClock;

/**
 * A time provider for getting timestamps.
 */
public class Clock {
  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  public long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }
}
