/*
 * Immutable value for an iBeacon region with an identifier, a UUID and an optional major and
 * minor. equals compares all four fields with Objects.equals, so a null major equals only another
 * null. hashCode uses the identifier alone, which stays consistent because equal regions share an
 * identifier.
 */
package app.beacon.model;

import java.util.UUID;

/**
 * A region of iBeacons: a proximity UUID and, optionally, a major and a minor (null matches any).
 */
public class BeaconRegion implements app.beacon.BeaconRegion {
    private final String identifier;
    private final UUID proximityUUID;
    private final Integer major;
    private final Integer minor;

    public BeaconRegion(String identifier, UUID proximityUUID, Integer major, Integer minor) {
        this.identifier = identifier;
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public UUID getProximityUUID() {
        return proximityUUID;
    }

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BeaconRegion other = (BeaconRegion) o;
        // identifier is dereferenced directly, so it must be non-null; the other three fields may
        // be null.
        return identifier.equals(other.identifier) && java.util.Objects.equals(proximityUUID, other.proximityUUID)
                && java.util.Objects.equals(major, other.major) && java.util.Objects.equals(minor, other.minor);
    }

    @Override
    public int hashCode() {
        // Regions that differ only in UUID, major or minor share a hash bucket but still compare
        // unequal.
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return "BeaconRegion{identifier='" + identifier + "', proximityUUID=" + proximityUUID + ", major=" + major + ", minor=" + minor + '}';
    }
}
