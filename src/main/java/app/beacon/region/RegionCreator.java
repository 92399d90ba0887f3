/*
 * Rebuilds a Region from a Parcel in the order Region.writeToParcel writes it: the identifier,
 * then an int flag, then the DeviceId list only when the flag is positive. A zero flag restores
 * the null list that means all beacons.
 */
package app.beacon.region;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.DeviceId;

import java.util.ArrayList;
import java.util.List;

final class RegionCreator implements Parcelable.Creator<Region> {
    @Override
    public Region createFromParcel(Parcel source) {
        String identifier = source.readString();

        int hasBeaconsInt = source.readInt();
        List<DeviceId> beacons = null;

        if (hasBeaconsInt > 0) {
            beacons = new ArrayList<>();
            source.readList(beacons, DeviceId.class.getClassLoader());
        }

        return new Region(identifier, beacons);
    }

    @Override
    public Region[] newArray(int size) {
        return new Region[size];
    }
}
