/*
 * Parcelable creator behind ConfigurableDevice.CREATOR; it rebuilds a device through the
 * package-private Parcel constructor and allocates typed arrays.
 */
package app.estimote.packet;

import android.os.Parcel;
import android.os.Parcelable;

final class ConfigurableDeviceCreator implements Parcelable.Creator<ConfigurableDevice> {
    @Override
    public ConfigurableDevice createFromParcel(Parcel in) {
        return new ConfigurableDevice(in);
    }

    @Override
    public ConfigurableDevice[] newArray(int size) {
        return new ConfigurableDevice[size];
    }
}
