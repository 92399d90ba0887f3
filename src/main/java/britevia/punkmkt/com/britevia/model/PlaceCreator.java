/*
 * Rebuilds Place objects from a Parcel for Android's Parcelable machinery and creates typed Place
 * arrays.
 */
package britevia.punkmkt.com.britevia.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaceCreator implements Parcelable.Creator<Place> {
    private PlaceCreator() {
    }

    /**
     * The marker argument is ignored; Place passes null.
     */
    public PlaceCreator(DefaultConstructorMarker marker) {
        this();
    }


    @Override
    public Place createFromParcel(Parcel parcel) {
        return new Place(parcel);
    }


    @Override
    public Place[] newArray(int size) {
        return new Place[size];
    }

}
