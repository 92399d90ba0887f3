/*
 * Wraps a device id as a lower-case hex string. fromString and of lower-case the given text, while
 * fromBytes and fromBytesRange build the hex from bytes, two digits per byte. Equality and hashing
 * use that string, so the same id compares equal whether it came from text in any case or from
 * bytes. It is parcelled as that single string.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device identifier, kept as lower-case hex.
 */
public class DeviceId implements Parcelable {
    public static final Parcelable.Creator<DeviceId> CREATOR = new Parcelable.Creator<DeviceId>() {
        @Override
        public DeviceId createFromParcel(Parcel source) {
            return new DeviceId(source.readString());
        }

        @Override
        public DeviceId[] newArray(int size) {
            return new DeviceId[size];
        }
    };

    private final String id;

    private DeviceId(String id) {
        this.id = id;
    }

    public static DeviceId fromString(String hex) {
        return new DeviceId(hex.toLowerCase(java.util.Locale.ROOT));
    }

    public static DeviceId of(String hex) {
        return fromString(hex);
    }

    public static DeviceId fromBytes(byte[] bytes) {
        return fromBytesRange(bytes, 0, bytes.length);
    }

    /**
     * Reads bytes[offset] through bytes[offset+length-1]; a range past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static DeviceId fromBytesRange(byte[] bytes, int offset, int length) {
        StringBuilder hex = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            // "& 0xFF" maps a negative byte to 0-255 before formatting, so the array {0x0A, -1}
            // gives "0aff" rather than a sign-extended value.
            hex.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return new DeviceId(hex.toString());
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof DeviceId && id.equals(((DeviceId) o).id));
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
