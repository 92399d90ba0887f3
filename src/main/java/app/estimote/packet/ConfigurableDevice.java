/*
 * Packet describing a configurable device: its identity, firmware versions, shaken and close
 * flags, optional rssi and tx power, and a wall-clock timestamp. The public constructor checks the
 * required references with Preconditions and converts an elapsed-realtime timestamp into a Date.
 * writeToParcel and the Parcel constructor handle the same fields in the same order, after the
 * base Packet fields. Equality and hashing depend on the device ID alone.
 */
package app.estimote.packet;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import sdk.cache.Preconditions;
import app.model.DeviceId;
import app.beacon.common.MacAddress;

import java.util.Date;

public class ConfigurableDevice extends Packet {
    /**
     * Android finds the static CREATOR field to unparcel this type; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ConfigurableDevice> CREATOR = new ConfigurableDeviceCreator();
    public final DeviceType deviceType;
    public final DeviceId deviceId;
    public final MacAddress macAddress;
    public final String appVersion;
    public final String bootloaderVersion;
    public final boolean shaken;
    public final boolean close;
    public final Integer rssi;
    public final Integer txPower;
    public final Date timestamp;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A change to either method
     * must be mirrored in the other, or every later field is misread.
     */
    ConfigurableDevice(Parcel source) {
        super(source);
        // The type is stored by ordinal, so reordering or inserting DeviceType constants changes
        // how earlier parcels decode. An ordinal that is out of range throws
        // ArrayIndexOutOfBoundsException.
        this.deviceType = DeviceType.values()[source.readInt()];
        this.deviceId = (DeviceId) source.readParcelable(ConfigurableDevice.class.getClassLoader());
        this.macAddress = (MacAddress) source.readParcelable(ConfigurableDevice.class.getClassLoader());
        this.appVersion = source.readString();
        this.bootloaderVersion = source.readString();
        // Each flag is one byte, and any nonzero byte reads as true.
        boolean closeFlag = true;
        this.shaken = source.readByte() != (byte) 0;
        if (source.readByte() == (byte) 0) {
            closeFlag = false;
        }
        this.close = closeFlag;
        // rssi and txPower are read back as written, null included.
        this.rssi = (Integer) source.readValue(Integer.class.getClassLoader());
        this.txPower = (Integer) source.readValue(Integer.class.getClassLoader());
        // The parcel already holds wall-clock millis, so no elapsed-realtime conversion is applied
        // here.
        this.timestamp = new Date(source.readLong());
        this.timestamp.getTime();
        System.currentTimeMillis();
        SystemClock.elapsedRealtime();
    }

    /**
     * Device type, ID, MAC address and both versions are checked for null; rssi, txPower and
     * timestamp are optional.
     */
    public ConfigurableDevice(DeviceType deviceType, DeviceId deviceId, MacAddress macAddress, String appVersion, String bootloaderVersion, boolean shaken, boolean isClose, Integer rssi, Integer txPower, Long timestamp) {
        // The packet type is fixed to CONFIGURABLE_DEVICE, which supplies the EST_CONFIGURABLE
        // prefix used by getUniqueId.
        super(PacketType.CONFIGURABLE_DEVICE);
        Preconditions.requireNonNullWithMessage(deviceType, "Device type cannot be null");
        Preconditions.requireNonNullWithMessage(deviceId, "Device ID cannot be null");
        Preconditions.requireNonNullWithMessage(macAddress, "MAC address cannot be null");
        Preconditions.requireNonNullWithMessage(appVersion, "App version cannot be null");
        Preconditions.requireNonNullWithMessage(bootloaderVersion, "Bootloader version cannot be null");
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.macAddress = macAddress;
        this.appVersion = appVersion;
        this.bootloaderVersion = bootloaderVersion;
        this.shaken = shaken;
        this.close = isClose;
        this.rssi = rssi;
        this.txPower = txPower;
        // The given timestamp is in elapsed-realtime millis; convert it to wall-clock time
        if (timestamp != null) {
            // Boot time in wall-clock millis is now minus elapsed realtime, and adding the stamp
            // gives its wall time. For example, with now 1,000,000, elapsed 400,000 and stamp
            // 350,000, boot is at 600,000 and the result is 950,000, which is 50 seconds ago.
            this.timestamp = new Date((System.currentTimeMillis() - SystemClock.elapsedRealtime()) + timestamp.longValue());
        } else {
            // Without a timestamp, the device is stamped with the current time.
            this.timestamp = new Date();
        }
    }

    @Override
    public String getUniqueId() {
        // Built from the type name and the device ID. For a device from the public constructor
        // this is EST_CONFIGURABLE, a hyphen, then the ID.
        return this.type.typeName + "-" + this.deviceId.getId();
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two devices are equal when they are of exactly this class and their device IDs are equal
        // or both null. MAC address, versions, flags, signal and timestamp are ignored, which
        // matches hashCode.
        if (obj != null && ConfigurableDevice.class == obj.getClass() && !(this.deviceId != null ? !this.deviceId.equals(((ConfigurableDevice) obj).deviceId) : ((ConfigurableDevice) obj).deviceId != null)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the device ID, so devices that are equal always share a hash.
        return this.deviceId != null ? this.deviceId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ConfigurableDevice{type=" + this.deviceType + ", deviceId=" + this.deviceId + ", macAddress=" + this.macAddress + ", appVersion='" + this.appVersion + '\'' + ", bootloaderVersion='" + this.bootloaderVersion + '\'' + ", isShaken=" + this.shaken + ", isClose=" + this.close + ", rssi=" + this.rssi + ", txPower=" + this.txPower + ", timestamp=" + this.timestamp + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base Packet fields go first, because the Parcel constructor calls super(source)
        // before reading its own fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.deviceType.ordinal());
        dest.writeParcelable(this.deviceId, flags);
        dest.writeParcelable(this.macAddress, flags);
        dest.writeString(this.appVersion);
        dest.writeString(this.bootloaderVersion);
        dest.writeByte((byte) (this.shaken ? 1 : 0));
        dest.writeByte((byte) (this.close ? 1 : 0));
        // Written as values, so a null rssi or txPower stays null.
        dest.writeValue(this.rssi);
        dest.writeValue(this.txPower);
        // The timestamp is stored as a wall-clock value in epoch millis.
        dest.writeLong(this.timestamp.getTime());
    }
}
