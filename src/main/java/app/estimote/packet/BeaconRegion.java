/*
 * An iBeacon packet that can be written to a Parcel. writeToParcel writes the type ordinal through
 * Packet, then UUID, MAC, major, minor, measured power, RSSI and timestamp millis, and the Parcel
 * constructor reads them back in exactly that order, so the two must change together. Identity is
 * the UUID, major and minor triple only, so readings from one beacon with different RSSI, MAC or
 * time are equal.
 */
package app.estimote.packet;

import android.os.Parcel;
import android.os.Parcelable;
import app.beacon.common.MacAddress;

import java.util.Date;
import java.util.UUID;

/**
 * An iBeacon packet: proximity UUID, major, minor, measured power and the (smoothed) RSSI.
 */
public class BeaconRegion extends Packet {
    public static final Parcelable.Creator<BeaconRegion> CREATOR = new BeaconRegionCreator();

    private final UUID proximityUuid;
    private final MacAddress macAddress;
    private final int major;
    private final int minor;
    private final int measuredPower;
    private final int rssi;
    private final Date timestamp;

    public BeaconRegion(UUID proximityUuid, MacAddress macAddress, int major, int minor, int measuredPower, int rssi, Date timestamp) {
        super(PacketType.IBEACON);
        this.proximityUuid = proximityUuid;
        this.macAddress = macAddress;
        this.major = major;
        this.minor = minor;
        this.measuredPower = measuredPower;
        this.rssi = rssi;
        this.timestamp = timestamp;
    }

    /**
     * super(source) reads the type int first, matching the int that Packet.writeToParcel writes
     * first.
     */
    BeaconRegion(Parcel source) {
        super(source);
        this.proximityUuid = (UUID) source.readSerializable();
        this.macAddress = source.readParcelable(MacAddress.class.getClassLoader());
        this.major = source.readInt();
        this.minor = source.readInt();
        this.measuredPower = source.readInt();
        this.rssi = source.readInt();
        // The timestamp comes back as a new Date built from the stored millis.
        this.timestamp = new Date(source.readLong());
    }

    public UUID getProximityUuid() {
        return proximityUuid;
    }

    public UUID getUuid() {
        return proximityUuid;
    }

    public MacAddress getMacAddress() {
        return macAddress;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getMeasuredPower() {
        return measuredPower;
    }

    public int getRssi() {
        return rssi;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public String getUniqueId() {
        // With major 1 and minor 2 this gives "<typeName>-<uuid>:1:2".
        return type.typeName + "-" + proximityUuid + ":" + major + ":" + minor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BeaconRegion other = (BeaconRegion) o;
        // Assumes a non-null proximityUuid; RSSI, measured power, MAC and timestamp are ignored.
        return major == other.major && minor == other.minor && proximityUuid.equals(other.proximityUuid);
    }

    @Override
    public int hashCode() {
        // Combines uuid, major and minor with multiplier 31. With uuid hash h, major 1 and minor 2
        // the result is (h*31+1)*31+2 = 961h+33, wrapping silently on int overflow.
        return (proximityUuid.hashCode() * 31 + major) * 31 + minor;
    }

    @Override
    public String toString() {
        return "Beacon{uuid=" + proximityUuid + ", major=" + major + ", minor=" + minor + ", rssi=" + rssi + ", measuredPower=" + measuredPower + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(proximityUuid);
        dest.writeParcelable(macAddress, flags);
        dest.writeInt(major);
        dest.writeInt(minor);
        dest.writeInt(measuredPower);
        dest.writeInt(rssi);
        // getTime requires a non-null timestamp.
        dest.writeLong(timestamp.getTime());
    }
}
