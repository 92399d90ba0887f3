/*
 * Opens the analytics SQLite file at schema version 1 with one events table whose column names
 * SqliteEventStore uses directly; an upgrade drops the table and recreates it, discarding any
 * stored events.
 */
package analytics.events;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** DB helper for managing analytics events.*/
class EventDbHelper extends SQLiteOpenHelper {

  private static final String ANALYTICS_DB = "ACME_ANALYTICS.db";
  private static final String TABLE_NAME = "events";

  public EventDbHelper(SqliteEventStore sqliteEventStore, Context context) {
    super(context, ANALYTICS_DB, null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // Latitude and longitude accept null, which the store writes when an event has no location.
    db.execSQL("CREATE TABLE " + TABLE_NAME + " (deviceId text, event_type text, " +
              "foreground integer, latitude real, longitude real, " +
              "region text, timestamp integer)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    onCreate(db);
  }
}
