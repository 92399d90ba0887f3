package app.estimote.packet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for AttachmentInfo.
 */
final class NearableCreator implements Parcelable.Creator<AttachmentInfo> {
    @Override
    public AttachmentInfo createFromParcel(Parcel source) {
        return new AttachmentInfo(source);
    }

    @Override
    public AttachmentInfo[] newArray(int size) {
        return new AttachmentInfo[size];
    }
}
