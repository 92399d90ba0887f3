/*
 * Handles the owned-devices fetch started by LocationEventSink.flush: success rebuilds the sink's
 * tracked set from the response, failure only logs, and both clear the sink's flushing flag before
 * passing on to the optional callback.
 */
package analytics.events;

import callbacks.ResultCallback;
import com.beacon.sdk.service.data.BeaconResponse;
import app.estimote.packet.BeaconRegion;
import sdk.error.SdkException;
import sdk.cache.DebugLog;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

class OwnedDevicesCallback implements ResultCallback<List<BeaconResponse>> {

  final LocationEventSink sink;
  final ResultCallback callback;

  OwnedDevicesCallback(LocationEventSink sink, ResultCallback callback) {
    this.sink = sink;
    this.callback = callback;
  }

  @Override
  public void onFailure(final SdkException e) {
    this.sink.flushing = false;
    DebugLog.logErrorWithThrowable("Unable to obtain owned devices for Analytics", e);
    if (this.callback != null) {
      this.callback.onFailure(e);
    }
  }

  @Override
  public void onSuccess(List<BeaconResponse> ownedDevices) {
    // A fresh set replaces the old one, so beacons missing from the response stop being tracked;
    // each entry is built from the response's UUID, major and minor.
    this.sink.trackedBeacons = Collections.synchronizedSet(new HashSet<BeaconRegion>());
    for (BeaconResponse beaconInfo : ownedDevices) {
      this.sink.trackedBeacons.add(
          new BeaconRegion(
              beaconInfo.uuid, null, beaconInfo.major, beaconInfo.minor,
              0, 0, new Date(System.currentTimeMillis())));
    }
    this.sink.flushing = false;
    if (this.callback != null) {
      this.callback.onSuccess(null);
    }
  }
}
