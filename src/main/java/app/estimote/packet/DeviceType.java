/*
 * Kinds of configurable device. ConfigurableDevice parcels the type by ordinal, so the order of
 * the constants matters.
 */
package app.estimote.packet;

public enum DeviceType {
    LOCATION_BEACON,
    PROXIMITY_BEACON,
    NEARABLE,
    MIRROR
}
