/*
 * Rssi ordering, strongest first, for configurable devices.
 */
package app.beacon.scan.handler;

import app.estimote.packet.ConfigurableDevice;

import java.util.Comparator;

final class EddystoneTypeComparator implements Comparator<ConfigurableDevice> {
    @Override
    public int compare(ConfigurableDevice first, ConfigurableDevice second) {
        // rssi is boxed, hence intValue and equals; compare(-60, -80) returns -1, so -60 sorts
        // first.
        return second.rssi.intValue() < first.rssi.intValue()?-1:(second.rssi.equals(first.rssi)?0:1);
    }
}
