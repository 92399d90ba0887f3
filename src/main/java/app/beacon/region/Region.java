package app.beacon.region;

import android.os.Parcel;
import android.os.Parcelable;

import app.beacon.BeaconRegion;
import app.model.DeviceId;
import sdk.cache.Preconditions;

import java.util.List;

/**
 * A beacon Region that should be monitored for.
 */
public class Region implements BeaconRegion, Parcelable {

    private final String identifier;
    private final List<DeviceId> beacons;

    /**
     * Android finds the creator through this public static field named CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<Region> CREATOR = new RegionCreator();

    /**
     * Create region using unique identifier and a list of beacon device IDs.
     * If the list of beacons is null, all beacons will be included.
     *
     * @param identifier unique identifier of the region
     * @param beacons beacons represented as device IDs
     */
    public Region(String identifier, List<DeviceId> beacons) {
        // The identifier must be non-null because equals and hashCode dereference it directly.
        Preconditions.requireNonNullWithMessage(
                identifier, "Mirror region identifier must not be null and be unique for one "
                        + "region.");
        this.identifier = identifier;
        // Null is kept as is and means every beacon matches; an empty list means none match.
        this.beacons = beacons;
    }

    /**
     * Get device IDs of the beacons.
     * @return device IDs, or null if region contains all beacons
     */
    public List<DeviceId> getBeacons() {
        return beacons;
    }

    /**
     * Get region identifier.
     * @return region identifier
     */
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Region is identified by its identifier, and so this method returns true if and only if
     * the other region has the same identifier.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison keeps equality symmetric if Region is subclassed.
        if (o == null || Region.class != o.getClass()) return false;

        Region region = (Region) o;

        return identifier.equals(region.identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        // Flag 1 means a list follows, 0 means null; RegionCreator checks for a value above zero.
        dest.writeInt(beacons == null ? 0 : 1);
        // the list is only read back when the flag above is set
        if (beacons != null) {
            dest.writeList(beacons);
        }
    }
}
