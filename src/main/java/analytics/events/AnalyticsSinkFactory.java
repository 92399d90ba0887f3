package analytics.events;

import android.content.Context;

/** Class for getting analytics API */
public class AnalyticsSinkFactory {

  public AnalyticsSink getLocationAnalytics(Context context) {
    return LocationEventSink.getInstance(context);
  }

}
