/*
 * Holds raw EID bytes and an optional resolved BeaconInfo. Equality and hash use the array
 * contents rather than the reference and ignore beaconInfo, so an unresolved and a resolved EID
 * with the same bytes are equal.
 */
package app.estimote.packet;

import android.os.Parcel;
import android.os.Parcelable;

import model.BeaconInfo;

import java.util.Arrays;

/**
 * An Eddystone ephemeral id (8 bytes), with the beacon the Proximity Beacon API resolved it to.
 */
public class EddystoneEid implements Parcelable {
    public final byte[] eid;
    public final BeaconInfo beaconInfo;

    public EddystoneEid(byte[] eid) {
        this(eid, null);
    }

    public EddystoneEid(byte[] eid, BeaconInfo beaconInfo) {
        this.eid = eid;
        this.beaconInfo = beaconInfo;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof EddystoneEid && Arrays.equals(eid, ((EddystoneEid) o).eid));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(eid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beaconInfo is not written to the parcel.
        dest.writeByteArray(eid);
    }
}
