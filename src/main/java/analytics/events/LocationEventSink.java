/*
 * Turns beacon sightings into analytics events, keeps them in an EventStore and uploads them in
 * batches through CloudSdk. logEvent and recordEvents both go through enqueueEvent, which drops
 * events until flush has fetched the owned devices and OwnedDevicesCallback has filled
 * trackedBeacons. Once the store holds a full batch with no upload in flight, flushBatch sends the
 * oldest events and CompletionCallback reports back to onBatchSent or onBatchFailed.
 */
package analytics.events;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.estimote.coresdk.common.requirements.RequirementsHelper;

import adapters.CloudSdk;
import callbacks.ResultCallback;
import vendor.beacons.core.cloud.model.AnalyticsEvent;
import vendor.beacons.core.cloud.model.GeoLocation;
import vendor.beacons.core.cloud.model.PlaceType;
import app.beacon.proximity.ProximityZone;
import app.estimote.packet.BeaconRegion;
import app.beacon.common.BeaconUuids;
import sdk.config.SdkConfig;
import sdk.cache.DebugLog;
import sdk.cache.Preconditions;
import sdk.time.Clock;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

class LocationEventSink implements AnalyticsSink {
  private static volatile LocationEventSink instance;
  private final CloudSdk apiClient;
  private Context context;
  private EventStore store;
  private final LocationManager locationManager;
  private final Criteria criteria;
  private final String androidId;
  private final Clock clock;
  /**
   * Uploads in flight; enqueueEvent starts a new batch only while this is zero, and each
   * CompletionCallback outcome decrements it once.
   */
  private AtomicInteger pendingUploads;
  /**
   * Stays null until an owned-devices fetch succeeds; each success replaces the whole set.
   */
  Set<BeaconRegion> trackedBeacons;
  /**
   * Timestamp of the newest event in the latest batch; onBatchSent deletes every stored event at
   * or before it.
   */
  long lastBatchTimestamp;
  boolean flushing;
  private int batchSize = 100;

  LocationEventSink(Context context, CloudSdk apiClient, EventStore store,
                    Clock clock) {
    this.context = context;
    this.androidId = Settings.Secure.getString(context.getContentResolver(),
        Settings.Secure.ANDROID_ID);
    this.pendingUploads = new AtomicInteger(0);
    this.locationManager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    this.criteria = new Criteria();
    this.criteria.setAccuracy(Criteria.ACCURACY_COARSE);
    this.store = store;
    this.apiClient = apiClient;
    this.clock = clock;
  }

  private AnalyticsEvent buildEvent(BeaconRegion beacon, PlaceType eventType) {
    AnalyticsEvent foundEvent = new AnalyticsEvent();
    foundEvent.timestamp = clock.currentTimeMillis();
    foundEvent.foreground = isAppInForeground(this.context);
    // Region key joins UUID, major and minor with colons, e.g. major 100 and minor 7 give
    // "<uuid>:100:7".
    foundEvent.region = beacon.getProximityUuid() + ":" + beacon.getMajor() + ":" + beacon.getMinor();
    foundEvent.location = getLastLocation();
    foundEvent.deviceId = this.androidId;
    foundEvent.eventType = eventType;

    return foundEvent;
  }

  private EventBatch buildBatch() {
    return new EventBatch(store.read(getBatchSizeLimit()));
  }

  /**
   * Returns the shared instance, creating it on first use with a {@link CloudSdk},
   * a {@link SqliteEventStore} and a {@link Clock}.
   * @param context Any context; its application context is used.
   * @return The shared instance.
   */
  static LocationEventSink getInstance(Context context) {
    if (instance == null) {
      // Checked again inside the lock, so two threads on first use share one instance.
      synchronized (LocationEventSink.class) {
        if (instance == null) {
          instance = new LocationEventSink(context.getApplicationContext(),
                  CloudSdk.getInstance(), new
                  SqliteEventStore(context.getApplicationContext()),
                  new Clock());
        }
      }
    }
    return instance;
  }

  private int getBatchSizeLimit() {
    return batchSize;
  }

  /**
   * Returns null when the network flag is off, no enabled provider fits the coarse criteria, or
   * that provider has no last fix.
   */
  private GeoLocation getLastLocation() {
    if (SdkConfig.isNetworkAvailable()) {
      String provider = this.locationManager != null
          ? locationManager.getBestProvider(this.criteria, true) : null;
      if (provider != null) {
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
          return new GeoLocation(
              location.getLatitude(), location.getLongitude());
        }
      }
    }
    return null;
  }

  private boolean isAppInForeground(Context context) {
    return RequirementsHelper.isAppInForeground(context);
  }

  private void flushBatch() {
    pendingUploads.incrementAndGet();
    // The only caller checks that the store holds at least batchSize events, so this batch is not
    // empty and getLastTimestamp finds an element.
    EventBatch batch = buildBatch();
    lastBatchTimestamp = batch.getLastTimestamp();
    apiClient.sendAnalyticsEvents(
        batch.getEvents(), new
        CompletionCallback(this, batch));
  }

  @Override
  public void recordEvents(Collection<BeaconRegion> beacons,
                           PlaceType placeType) {
    Preconditions.requireNonNull(beacons);
    for (final BeaconRegion beacon : beacons) {
      enqueueEvent(beacon, placeType);
    }
  }

  @Override
  public void logEvent(BeaconRegion beacon, ProximityZone zone) {
      enqueueEvent(beacon, toRange(zone));
  }

  public PlaceType toRange(ProximityZone range) {
    // A null zone throws NullPointerException at the switch; any zone not listed maps to UNKNOWN.
    switch (range) {
      case IMMEDIATE:
        return PlaceType.IMMEDIATE;
      case NEAR:
        return PlaceType.NEAR;
      case FAR:
        return PlaceType.FAR;
      default:
        return PlaceType.UNKNOWN;
    }
  }

  public void flushNow() {
    this.flush(null);
  }

  public void flush(ResultCallback<Void> callback) {
    // The owned-device fetch runs unless test or debug mode is set; then flush does nothing and
    // the callback is never called.
    if (!SdkConfig.isTestMode() && !SdkConfig.isDebugMode()) {
      // A fetch already running makes this call return without ever invoking its callback.
      if(flushing) {
        return;
      }
      flushing = true;
      apiClient.fetchOwnedDevices(new OwnedDevicesCallback(this, callback));
    }
  }

  public void enqueueEvent(BeaconRegion beacon, PlaceType eventType) {
    Preconditions.requireNonNull(beacon);
    Preconditions.requireNonNull(eventType);
    // Events arriving while the owned-devices fetch runs are dropped, not queued.
    if (flushing) {
      return;
    }
    // Before the first successful fetch, the event is dropped and a fetch is started instead.
    if (trackedBeacons == null) {
      flushNow();
      return;
    }
    if (!trackedBeacons.contains(beacon)) {
      return;
    }
    if (beacon.getProximityUuid().equals(BeaconUuids.E_MONITOR)) {
      return;
    }
    store.insert(buildEvent(beacon, eventType));
    // Example: with nothing pending, the insert that brings the store to 100 events sends the 100
    // oldest; inserts during that upload only grow the store.
    if (pendingUploads.get() == 0 && store.size() >= getBatchSizeLimit()) {
      flushBatch();
    }
  }

  void onBatchFailed() {
    // The batch stays in the store, so it is resent, oldest first, the next time an insert finds
    // no upload pending and a full store.
    pendingUploads.decrementAndGet();
  }

  void onBatchSent(List<AnalyticsEvent> events) {
    // Deletes by timestamp rather than by the sent list, so events stored later with a timestamp
    // equal to lastBatchTimestamp are removed too.
    store.deleteBefore(lastBatchTimestamp);
    DebugLog.logDebugIfEnabled("Sent " + events.size() + " events for analytics.");
    pendingUploads.decrementAndGet();
  }

}
