/*
 * Parcelable creator behind EddystoneDevice.CREATOR. It rebuilds a device through the Parcel
 * constructor and allocates typed arrays.
 */
package app.estimote.packet;

import android.os.Parcel;
import android.os.Parcelable;

final class EddystoneDeviceCreator implements Parcelable.Creator<EddystoneDevice> {
    @Override
    public EddystoneDevice createFromParcel(Parcel source) {
        return new EddystoneDevice(source);
    }

    @Override
    public EddystoneDevice[] newArray(int size) {
        return new EddystoneDevice[size];
    }
}
