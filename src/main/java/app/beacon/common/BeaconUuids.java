package app.beacon.common;

import app.estimote.packet.BeaconRegion;

import java.util.UUID;

/**
 * Proximity UUIDs with a meaning of their own to the SDK. Only ESTIMOTE_UUID is the maker's
 * published default; E_MONITOR and SECURE_UUID have no value in the sources and are set here.
 */
public class BeaconUuids {
    public static final UUID ESTIMOTE_UUID = UUID.fromString("B9407F30-F5F8-466E-AFF9-25556B57FE6D");
    public static final UUID E_MONITOR = UUID.fromString("D0D3FA86-CA76-45EC-9BD9-6AF4E0000001");
    public static final UUID SECURE_UUID = UUID.fromString("D0D3FA86-CA76-45EC-9BD9-6AF4E0000002");

    /**
     * A beacon broadcasting the secure UUID must be resolved through the cloud first.
     */
    public static boolean isSecure(BeaconRegion beacon) {
        // The constant is the receiver, so a null UUID gives false, but a null beacon still
        // throws.
        return SECURE_UUID.equals(beacon.getProximityUuid());
    }

    /**
     * Same test as isSecure, under the region-oriented name.
     */
    public static boolean isSecureRegion(BeaconRegion beacon) {
        return isSecure(beacon);
    }
}
