package app.beacon.dispatch;

import app.beacon.parser.ScanCallback2;
import app.estimote.packet.EstimoteTelemetry;

/**
 * Passes parsed EID-parser results straight to the dispatcher, dropping nulls.
 */
class RawPacketForwarder implements ScanCallback2<EstimoteTelemetry> {

    final PacketDispatcherImpl dispatcher;

    RawPacketForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(EstimoteTelemetry telemetry, long timestamp) {
        if (telemetry != null) {
            dispatcher.deliver(telemetry, timestamp);
        }
    }
}
