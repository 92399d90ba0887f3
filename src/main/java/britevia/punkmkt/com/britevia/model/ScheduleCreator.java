/*
 * Rebuilds Schedule objects from a Parcel by calling Schedule's Parcel constructor, and makes
 * typed arrays; Schedule.CREATOR holds the one instance.
 */
package britevia.punkmkt.com.britevia.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScheduleCreator implements Parcelable.Creator<Schedule> {

    @Override
    public Schedule createFromParcel(Parcel parcel) {
        return new Schedule(parcel);
    }

    @Override
    public Schedule[] newArray(int size) {
        return new Schedule[size];
    }
}
