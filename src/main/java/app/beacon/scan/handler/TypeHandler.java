/*
 * One per enabled packet type: turns a snapshot into a callback on the result sink.
 */
package app.beacon.scan.handler;

import sdk.proximity.core.beacon.scan.store.ScanSnapshot;

import com.estimote.coresdk.service.BeaconResultSink;

public interface TypeHandler {
    void dispatch(ScanSnapshot snapshot, BeaconResultSink service);
}
