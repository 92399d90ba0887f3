/*
 * Orders telemetry packets strongest rssi first; -45 sorts ahead of -80 because compare returns
 * -1.
 */
package app.beacon.scan.handler;

import sdk.proximity.core.model.packet.TelemetryPacket;

import java.util.Comparator;

final class TelemetryComparator implements Comparator<TelemetryPacket> {
    @Override
    public int compare(TelemetryPacket first, TelemetryPacket second) {
        return second.rssi < first.rssi?-1:(second.rssi == first.rssi?0:1);
    }
}
