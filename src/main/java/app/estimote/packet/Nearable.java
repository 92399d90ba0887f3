/*
 * A nearable's decoded advertisement. Every field is final except color and nearableType, which
 * the constructor leaves null and which can be set afterwards. Identity is the identifier string
 * alone (equals, hashCode and unique id). writeToParcel and the Parcel constructor form a pair:
 * fields go out and come back in constructor order, the region is flattened into its four parts
 * and enums are stored by ordinal. color and nearableType are not carried.
 */
package app.estimote.packet;

import android.os.Parcel;
import android.os.Parcelable;
import app.beacon.model.BeaconRegion;
import com.beacon.sdk.service.data.NearableColor;
import com.beacon.sdk.service.data.NearableType;
import settings.advertising.AdvertisedIdKind;

import java.util.Date;
import java.util.UUID;

/**
 * A nearable's advertisement (manufacturer 349): sensors, motion, battery and its derived region.
 */
public class Nearable extends Packet {
    public static final Parcelable.Creator<Nearable> CREATOR = new NearableCreator();

    public final String identifier;
    public final BeaconRegion region;
    public final FirmwareType firmwareState;
    public final String hardwareVersion;
    public final String firmwareVersion;
    public final String bootloaderVersion;
    public final double temperature;
    public final Date timestamp;
    public final int rssi;
    public final boolean moving;
    public final double xAcceleration;
    public final double yAcceleration;
    public final double zAcceleration;
    public final long currentMotionStateDuration;
    public final long lastMotionStateDuration;
    public final BatteryLevel batteryLevel;
    public final AdvertisedIdKind power;
    /** From the nearable's cloud profile (app.beacon.sync.ProfileManager). */
    public NearableColor color;
    public NearableType nearableType;

    public Nearable(String identifier, BeaconRegion region, FirmwareType firmwareState, String hardwareVersion, String firmwareVersion, String bootloaderVersion, double temperature, Date timestamp, int rssi, boolean moving, double xAcceleration, double yAcceleration, double zAcceleration, long currentMotionStateDuration, long lastMotionStateDuration, BatteryLevel batteryLevel, AdvertisedIdKind power) {
        super(PacketType.NEARABLE);
        this.identifier = identifier;
        this.region = region;
        this.firmwareState = firmwareState;
        this.hardwareVersion = hardwareVersion;
        this.firmwareVersion = firmwareVersion;
        this.bootloaderVersion = bootloaderVersion;
        this.temperature = temperature;
        this.timestamp = timestamp;
        this.rssi = rssi;
        this.moving = moving;
        this.xAcceleration = xAcceleration;
        this.yAcceleration = yAcceleration;
        this.zAcceleration = zAcceleration;
        this.currentMotionStateDuration = currentMotionStateDuration;
        this.lastMotionStateDuration = lastMotionStateDuration;
        this.batteryLevel = batteryLevel;
        this.power = power;
    }

    Nearable(Parcel source) {
        // Java evaluates arguments left to right, so the reads follow writeToParcel's order:
        // identifier, region identifier, UUID, major, minor, then the firmware ordinal and so on.
        // An ordinal outside an enum's range throws ArrayIndexOutOfBoundsException.
        this(source.readString(),
                new BeaconRegion(source.readString(), (UUID) source.readSerializable(), source.readInt(), source.readInt()),
                FirmwareType.values()[source.readInt()], source.readString(), source.readString(), source.readString(),
                source.readDouble(), new Date(source.readLong()), source.readInt(), source.readByte() != 0,
                source.readDouble(), source.readDouble(), source.readDouble(), source.readLong(), source.readLong(),
                BatteryLevel.values()[source.readInt()], AdvertisedIdKind.values()[source.readInt()]);
    }

    /**
     * Exact double comparison; both 0.0 and -0.0 count as zero.
     */
    public boolean isTemperatureZero() {
        return temperature == 0;
    }

    public boolean isStationary() {
        return !moving;
    }

    @Override
    public String getUniqueId() {
        // Yields "<typeName>-" followed by the identifier.
        return type.typeName + "-" + identifier;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return identifier.equals(((Nearable) o).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // the type is implied by the class, so the parcel holds only the fields, in constructor order
        dest.writeString(identifier);
        // The region's Integer major and minor are unboxed by writeInt, so a null major or minor
        // throws here. The region read back always has non-null values.
        dest.writeString(region.getIdentifier());
        dest.writeSerializable(region.getProximityUUID());
        dest.writeInt(region.getMajor());
        dest.writeInt(region.getMinor());
        // Reordering the constants of FirmwareType, BatteryLevel or AdvertisedIdKind changes what
        // the reader decodes.
        dest.writeInt(firmwareState.ordinal());
        dest.writeString(hardwareVersion);
        dest.writeString(firmwareVersion);
        dest.writeString(bootloaderVersion);
        dest.writeDouble(temperature);
        // The timestamp is stored as millis, so it must be non-null.
        dest.writeLong(timestamp.getTime());
        dest.writeInt(rssi);
        // A boolean travels as one byte and is read back as "!= 0".
        dest.writeByte((byte) (moving ? 1 : 0));
        dest.writeDouble(xAcceleration);
        dest.writeDouble(yAcceleration);
        dest.writeDouble(zAcceleration);
        dest.writeLong(currentMotionStateDuration);
        dest.writeLong(lastMotionStateDuration);
        dest.writeInt(batteryLevel.ordinal());
        dest.writeInt(power.ordinal());
    }
}
