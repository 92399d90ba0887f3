/*
 * Rebuilds a Nearable through its Parcel constructor and allocates the typed array that Android
 * requests when unparcelling.
 */
package app.estimote.packet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for Nearable.
 */
final class NearableCreator implements Parcelable.Creator<Nearable> {
    @Override
    public Nearable createFromParcel(Parcel source) {
        return new Nearable(source);
    }

    @Override
    public Nearable[] newArray(int size) {
        return new Nearable[size];
    }
}
