/*
 * Handler for packet types that have no handler of their own; dispatch sends nothing to the sink.
 */
package app.beacon.scan.handler;

import sdk.proximity.core.beacon.scan.store.ScanSnapshot;

import com.estimote.coresdk.service.BeaconResultSink;

class NoOpHandler implements TypeHandler {
    @Override
    public void dispatch(ScanSnapshot snapshot, BeaconResultSink service) {
    }
}
