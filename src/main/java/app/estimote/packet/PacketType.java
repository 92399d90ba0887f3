/*
 * Packet kinds, each carrying a string name that getUniqueId prefixes and toString returns.
 * fromTypeName maps a name back to its constant.
 */
package app.estimote.packet;

import sdk.cache.Preconditions;

public enum PacketType {
    ESTIMOTE_DEFAULT("EST_DEFAULT"),
    EDDYSTONE_GENERAL("EDDYSTONE_GENERAL"),
    EDDYSTONE_UID("EDDYSTONE_UID"),
    EDDYSTONE_URL("EDDYSTONE_URL"),
    EDDYSTONE_TELEMETRY("EDDYSTONE_TELEMETRY"),
    EDDYSTONE_EID("EDDYSTONE_EID"),
    NEARABLE("EST_NEARABLE"),
    IBEACON("IBEACON"),
    ESTIMOTE_LOCATION("EST_LOCATION"),
    ESTIMOTE_TELEMETRY("EST_TELEMETRY"),
    MIRROR("EST_MIRROR"),
    CONFIGURABLE_DEVICE("EST_CONFIGURABLE"),
    UNKNOWN("UNKNOWN");
    
    public final String typeName;

    private PacketType(String typeName) {
        this.typeName = typeName;
    }

    /**
     * A null name is checked with Preconditions. Otherwise it does a linear, case-sensitive match
     * against each typeName, and an unmatched name returns UNKNOWN instead of throwing. For
     * example, "EST_NEARABLE" gives NEARABLE, but "NEARABLE" gives UNKNOWN.
     */
    public static PacketType fromTypeName(String typeName) {
        Preconditions.requireNonNullWithMessage(typeName, "packet type string == null");
        for (PacketType type : values()) {
            if (typeName.equals(type.typeName)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    @Override
    public String toString() {
        // Returns the type name, not the constant name, so ESTIMOTE_LOCATION prints as
        // EST_LOCATION. Parse with fromTypeName, because valueOf on that string throws
        // IllegalArgumentException.
        return this.typeName;
    }
}
