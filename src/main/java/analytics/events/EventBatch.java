/*
 * Holds one list of stored events read for upload, oldest first.
 */
package analytics.events;

import vendor.beacons.core.cloud.model.AnalyticsEvent;

import java.util.List;

class EventBatch {
  private final List<AnalyticsEvent> events;

  public EventBatch(final List<AnalyticsEvent> events) {
    this.events = events;
  }

  public List<AnalyticsEvent> getEvents() {
    return events;
  }

  /** @return Timestamp for the last event*/
  long getLastTimestamp() {
    // Throws on an empty list; the sink builds batches only from a full store.
    return this.events.get(this.events.size() - 1).timestamp;
  }
}
