/*
 * Bridges the Estimote telemetry parser to the dispatcher: each accepted packet reaches the
 * listener synchronously, on the calling thread, through PacketDispatcherImpl.deliver with its
 * scan timestamp kept.
 */
package app.beacon.dispatch;

import app.beacon.parser.ParsedScanCallback;
import sdk.proximity.core.model.packet.TelemetryPacket;

/**
 * Passes parsed telemetry-parser results straight to the dispatcher, dropping nulls.
 */
class TelemetryPacketForwarder implements ParsedScanCallback<TelemetryPacket> {

    final PacketDispatcherImpl dispatcher;

    TelemetryPacketForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(TelemetryPacket telemetry, long timestamp) {
        if (telemetry != null) {
            dispatcher.deliver(telemetry, timestamp);
        }
    }
}
