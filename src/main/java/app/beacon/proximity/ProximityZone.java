/*
 * Enumerates four proximity categories, with UNKNOWN as a separate value.
 */
package app.beacon.proximity;

public enum ProximityZone {
    UNKNOWN,
    IMMEDIATE,
    NEAR,
    FAR
}
