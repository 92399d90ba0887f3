/*
 * Used by EddystoneHandler to sort the merged Eddystone list.
 */
package app.beacon.scan.handler;

import app.estimote.packet.EddystoneDevice;

import java.util.Comparator;

/**
 * Orders by descending txPower, highest first.
 */
final class TxPowerComparator implements Comparator<EddystoneDevice> {
    @Override
    public int compare(EddystoneDevice first, EddystoneDevice second) {
        // With txPower 4 and -12, compare(4, -12) returns -1, so the device at 4 comes first.
        return second.txPower < first.txPower ? -1 : (second.txPower == first.txPower ? 0 : 1);
    }
}
