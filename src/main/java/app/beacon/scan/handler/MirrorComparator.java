/*
 * Orders mirror packets by descending rssi, so a stronger signal such as -40 precedes -75.
 */
package app.beacon.scan.handler;

import app.estimote.packet.Mirror;

import java.util.Comparator;

final class MirrorComparator implements Comparator<Mirror> {
    @Override
    public int compare(Mirror first, Mirror second) {
        return second.rssi < first.rssi?-1:(second.rssi == first.rssi?0:1);
    }
}
