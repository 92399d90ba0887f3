/*
 * Keeps analytics events as rows of the events table, converting with toContentValues on write and
 * readEvent on read. Reads return the oldest rows first, and insert holds the table at maxEvents
 * by deleting the oldest rows before adding one; deleteBefore lets the sink drop a sent batch.
 */
package analytics.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import vendor.beacons.core.cloud.model.AnalyticsEvent;
import vendor.beacons.core.cloud.model.GeoLocation;
import vendor.beacons.core.cloud.model.PlaceType;

import java.util.ArrayList;
import java.util.List;

class SqliteEventStore implements EventStore {
  private final EventDbHelper dbHelper;
  /**
   * Row cap: an insert finding 1000 rows first deletes the oldest, so the table does not grow past
   * it.
   */
  private int maxEvents = 1000;

  SqliteEventStore(Context context) {
    this.dbHelper = new EventDbHelper(this, context);
  }

  private AnalyticsEvent readEvent(Cursor cursor) {
    AnalyticsEvent event = new AnalyticsEvent();
    event.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
    event.eventType =
        PlaceType.fromString(cursor.getString(cursor.getColumnIndex("event_type")));
    // foreground is stored as 1 or 0, so only 1 reads back as true.
    event.foreground = cursor.getInt(cursor.getColumnIndex("foreground")) == 1;
    event.region = cursor.getString(cursor.getColumnIndex("region"));
    event.location = this.hasLocation(cursor) ? new GeoLocation(cursor.getDouble(cursor.getColumnIndex("latitude")), cursor.getDouble(cursor.getColumnIndex("longitude"))) : null;
    event.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));

    return event;
  }

  /**
   * toContentValues writes latitude and longitude together, both set or both null, so a location
   * is rebuilt when either column holds a value.
   */
  private boolean hasLocation(Cursor cursor) {
    return !cursor.isNull(cursor.getColumnIndex("latitude")) || !cursor.isNull(cursor.getColumnIndex("longitude"));
  }

  /**
   * Example: (100, "*") gives "select * from events order by timestamp asc limit 100".
   */
  private String buildSelectQuery(int batchSizeLimit, String fields) {
    StringBuilder query = new StringBuilder().append("select ");
    query.append(fields);
    query.append(" from events order by timestamp asc limit ");
    query.append(batchSizeLimit);
    return query.toString();
  }

  private ContentValues toContentValues(AnalyticsEvent event) {
    ContentValues values = new ContentValues();
    values.put("deviceId", event.deviceId);
    // Stored as the type's value string, which readEvent turns back with PlaceType.fromString.
    values.put("event_type", event.eventType.value);
    values.put("foreground", event.foreground ? 1 : 0);
    values.put("region", event.region);
    values.put("latitude", event.location != null ? event.location.latitude:null);
    values.put("longitude", event.location != null ? event.location.longitude:null);
    values.put("timestamp", event.timestamp);
    return values;
  }

  @Override
  public void deleteBefore(long timestamp) {
    // Inclusive bound: a row whose timestamp equals the argument is deleted too.
    this.dbHelper.getWritableDatabase().delete(
        "events", "timestamp <= ?", new String[] { String.valueOf(timestamp) });
  }

  @Override
  public void insert(AnalyticsEvent event) {
    if (this.size() + 1 > this.maxEvents) {
      // Deletes every row sharing the oldest timestamp, so two events logged in the same
      // millisecond leave together.
      String query = "timestamp in (" + this.buildSelectQuery(1, "timestamp") + ")";
      this.dbHelper.getWritableDatabase().delete("events", query, null);
    }

    this.dbHelper.getWritableDatabase().insert("events",
        null, this.toContentValues(event));
  }

  @Override
  public List<AnalyticsEvent> read(int batchSizeLimit) {
    List<AnalyticsEvent> events = new ArrayList<AnalyticsEvent>();
    Cursor cursor = this.dbHelper.getReadableDatabase()
            .rawQuery(this.buildSelectQuery(batchSizeLimit, "*"), null);
    while (cursor.moveToNext()) {
      events.add(this.readEvent(cursor));
    }
    cursor.close();

    return events;
  }

  @Override
  public int size() {
    Cursor cursor = this.dbHelper.getReadableDatabase().rawQuery("select count(*) from events", null);
    cursor.moveToNext();
    int count = cursor.getInt(0);
    cursor.close();
    return count;
  }
}
