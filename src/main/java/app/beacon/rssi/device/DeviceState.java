/*
 * Per-device holder pairing an RSSI filter with its last-seen timestamp.
 */
package app.beacon.rssi.device;

import app.beacon.rssi.RssiFilter;

class DeviceState {
    RssiFilter filter;
    long lastSeen;
}
