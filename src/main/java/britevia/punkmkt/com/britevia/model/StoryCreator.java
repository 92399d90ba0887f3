/*
 * Rebuilds Story objects from a Parcel through Story's Parcel constructor, and creates typed
 * arrays; Story.CREATOR holds this instance.
 */
package britevia.punkmkt.com.britevia.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class StoryCreator implements Parcelable.Creator<Story> {

    @Override
    public Story createFromParcel(Parcel parcel) {
        return new Story(parcel);
    }

    @Override
    public Story[] newArray(int size) {
        return new Story[size];
    }
}
