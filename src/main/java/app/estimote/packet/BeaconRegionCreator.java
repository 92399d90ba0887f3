/*
 * Parcelable creator that rebuilds a BeaconRegion through its Parcel constructor and allocates
 * typed BeaconRegion arrays.
 */
package app.estimote.packet;

import android.os.Parcel;
import android.os.Parcelable;

final class BeaconRegionCreator implements Parcelable.Creator<BeaconRegion> {
    @Override
    public BeaconRegion createFromParcel(Parcel source) {
        return new BeaconRegion(source);
    }

    @Override
    public BeaconRegion[] newArray(int size) {
        return new BeaconRegion[size];
    }
}
