/*
 * Wraps a Bluetooth address string that fromString has turned to upper case. Addresses that differ
 * only in letter case therefore compare equal and hash alike. The address goes into a parcel as
 * that one string.
 */
package app.beacon.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bluetooth device address, kept in upper case ("AA:BB:CC:DD:EE:FF").
 */
public class MacAddress implements Parcelable {
    public static final Parcelable.Creator<MacAddress> CREATOR = new Parcelable.Creator<MacAddress>() {
        @Override
        public MacAddress createFromParcel(Parcel source) {
            // Goes through the private constructor, which does not change case, because
            // writeToParcel already wrote the normalised value.
            return new MacAddress(source.readString());
        }

        @Override
        public MacAddress[] newArray(int size) {
            return new MacAddress[size];
        }
    };

    private final String address;

    private MacAddress(String address) {
        this.address = address;
    }

    public static MacAddress fromString(String address) {
        // Locale.ROOT keeps the case conversion independent of the device locale:
        // "aa:bb:cc:dd:ee:ff" becomes "AA:BB:CC:DD:EE:FF". A null address throws
        // NullPointerException.
        return new MacAddress(address.toUpperCase(java.util.Locale.ROOT));
    }

    public String getAddress() {
        return address;
    }

    public String getValue() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof MacAddress && address.equals(((MacAddress) o).address));
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
    }
}
