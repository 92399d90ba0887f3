/*
 * Orders nearables by rssi, highest first; with -60 and -90, compare(-60, -90) returns -1.
 */
package app.beacon.scan.handler;

import app.estimote.packet.Nearable;

import java.util.Comparator;

final class NearableComparator implements Comparator<Nearable> {
    @Override
    public int compare(Nearable first, Nearable second) {
        return second.rssi < first.rssi?-1:(second.rssi == first.rssi?0:1);
    }
}
