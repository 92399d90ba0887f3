/*
 * Battery level buckets; Nearable parcels them by ordinal, so their order matters.
 */
package app.estimote.packet;

public enum BatteryLevel {
    HIGH,
    MEDIUM,
    LOW,
    UNKNOWN
}
