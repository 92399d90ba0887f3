package britevia.punkmkt.com.britevia.model;

import android.os.Parcel;
import android.os.Parcelable;

import g.g0.d.i_2;

/**
 * Rebuilds Place objects from a Parcel; Place.CREATOR holds the only instance this code creates.
 */
public final class PlaceCreator implements Parcelable.Creator<Place> {
    private PlaceCreator() {
    }

    /**
     * The argument is ignored; it only chooses this constructor.
     */
    public PlaceCreator(i_2 marker) {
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
