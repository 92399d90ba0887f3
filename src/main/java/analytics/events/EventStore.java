package analytics.events;

import vendor.beacons.core.cloud.model.AnalyticsEvent;

import java.util.List;

/** An interface for database access operations.*/
public interface EventStore {

  /**
   * Deletes all events up to and including a given time, using the timestamp field.
   *
   * @param timestamp The timestamp reference.
   */
  void deleteBefore(long timestamp);

  /**
   * Inserts an event.
   * @param event The event to be added.
   */
  void insert(AnalyticsEvent event);

  /**
   * Returns at most batchSizeLimit events, oldest first.
   */
  List<AnalyticsEvent> read(int batchSizeLimit);

  /**
   * Current number of stored events.
   */
  int size();
}
