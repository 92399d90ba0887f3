package app.beacon.dispatch;

import app.beacon.parser.ParsedScanCallback;
import app.estimote.packet.BeaconKey;

/**
 * Telemetry keys are never delivered themselves; only the device fetched for them is.
 */
class TelemetryForwarder implements ParsedScanCallback<BeaconKey> {

    final PacketDispatcherImpl dispatcher;

    TelemetryForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(BeaconKey beaconKey, long timestamp) {
        if (beaconKey != null) {
            dispatcher.proximityRelay.fetchDevice(beaconKey, new TimedEddystoneForwarder(this, timestamp));
        }
    }
}
