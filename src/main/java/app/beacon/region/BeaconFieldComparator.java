package app.beacon.region;

import app.estimote.packet.Mirror;

import java.util.Comparator;

/**
 * Orders by descending RSSI, strongest first; equal RSSI gives 0, so the sort keeps their input
 * order.
 */
final class BeaconFieldComparator implements Comparator<Mirror> {
    @Override
    public int compare(Mirror lhs, Mirror rhs) {
        // The higher the RSSI, the closer the beacon.
        return rhs.rssi < lhs.rssi ? -1 : rhs.rssi == lhs.rssi ? 0 : 1;
    }
}
