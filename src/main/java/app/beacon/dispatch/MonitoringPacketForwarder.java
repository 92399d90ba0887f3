package app.beacon.dispatch;

import app.beacon.parser.ScanCallback2;
import app.estimote.packet.EstimoteLocation;

/**
 * Passes parsed UID-parser results straight to the dispatcher, dropping nulls.
 */
class MonitoringPacketForwarder implements ScanCallback2<EstimoteLocation> {

    final PacketDispatcherImpl dispatcher;

    MonitoringPacketForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(EstimoteLocation estimoteLocation, long timestamp) {
        if (estimoteLocation != null) {
            dispatcher.deliver(estimoteLocation, timestamp);
        }
    }
}
