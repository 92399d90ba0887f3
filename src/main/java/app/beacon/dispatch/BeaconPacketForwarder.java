/*
 * Receives configurable devices from the location-beacon parser and passes each non-null one, with
 * its scan timestamp, straight to the shared dispatcher's deliver method.
 */
package app.beacon.dispatch;

import app.beacon.parser.ParsedScanCallback;
import app.estimote.packet.ConfigurableDevice;

class BeaconPacketForwarder implements ParsedScanCallback<ConfigurableDevice> {

    final PacketDispatcherImpl dispatcher;

    BeaconPacketForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(ConfigurableDevice device, long timestamp) {
        if (device != null) {
            dispatcher.deliver(device, timestamp);
        }
    }
}
