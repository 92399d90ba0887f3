/*
 * Eddystone packet from one device, holding the signal readings and whichever frame payloads are
 * present: UID namespace and instance, URL, telemetry with its sequence, or ephemeral ID. The
 * public constructor derives the Packet type from which payloads are non-null, taking the first
 * match by priority. Parcelling writes and reads the fields in the same order after the base
 * Packet fields. Equality and hashing use the MAC address and the identifying payloads but not
 * signal, time, sequence or telemetry.
 */
package app.estimote.packet;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.cache.Preconditions;
import app.beacon.common.MacAddress;

import java.util.Date;

public class EddystoneDevice extends Packet {
    public static final Parcelable.Creator<EddystoneDevice> CREATOR = new EddystoneDeviceCreator();
    public final MacAddress macAddress;
    public final int rssi;
    public final int txPower;
    public final Date timestamp;
    public final String namespace;
    public final String instance;
    public final String url;
    public final Long sequence;
    public final TelemetryData telemetry;
    public final EddystoneEid ephemeralId;

    /**
     * Reads the fields in the order writeToParcel writes them. The MAC address comes back through
     * readValue, the sequence through readSerializable, and the telemetry and ephemeral ID as
     * parcelables, so a null payload comes back null.
     */
    public EddystoneDevice(Parcel source) {
        super(source);
        this.macAddress = (MacAddress) source.readValue(MacAddress.class.getClassLoader());
        this.rssi = source.readInt();
        this.txPower = source.readInt();
        this.timestamp = new Date(source.readLong());
        this.namespace = source.readString();
        this.instance = source.readString();
        this.url = source.readString();
        this.sequence = (Long) source.readSerializable();
        this.telemetry = (TelemetryData) source.readParcelable(TelemetryData.class.getClassLoader());
        this.ephemeralId = (EddystoneEid) source.readParcelable(EddystoneEid.class.getClassLoader());
    }

    /**
     * Only macAddress is checked for null. Every payload may be null, while rssi and txPower are
     * primitive ints.
     */
    public EddystoneDevice(MacAddress macAddress, int rssi, int txPower, Date timestamp, String namespace, String instance, String url, Long sequence, TelemetryData telemetry, EddystoneEid ephemeralId) {
        // The type is computed by a static method because super(...) must run before any field is
        // assigned.
        super(frameTypeOf(namespace, instance, url, sequence, telemetry, ephemeralId));
        Preconditions.requireNonNullWithMessage(macAddress, "macAddress == null");
        this.macAddress = macAddress;
        this.rssi = rssi;
        this.txPower = txPower;
        this.timestamp = timestamp;
        this.namespace = namespace;
        this.instance = instance;
        this.url = url;
        this.sequence = sequence;
        this.telemetry = telemetry;
        this.ephemeralId = ephemeralId;
    }

    /**
     * Tests the cases in order, and the first match wins. Telemetry needs both telemetry and a
     * sequence, and UID needs both namespace and instance. For example, with a namespace but no
     * instance and a url set, the result is EDDYSTONE_URL. With only the ephemeral ID set it is
     * EDDYSTONE_EID, and with everything null it is EDDYSTONE_GENERAL.
     */
    private static PacketType frameTypeOf(String namespace, String instance, String url, Long sequence, TelemetryData telemetry, EddystoneEid ephemeralId) {
        if (telemetry != null && sequence != null) {
            return PacketType.EDDYSTONE_TELEMETRY;
        }
        if (namespace != null && instance != null) {
            return PacketType.EDDYSTONE_UID;
        }
        if (url != null) {
            return PacketType.EDDYSTONE_URL;
        }
        if (ephemeralId != null) {
            return PacketType.EDDYSTONE_EID;
        }
        return PacketType.EDDYSTONE_GENERAL;
    }

    @Override
    public String getUniqueId() {
        // Keyed by type name and MAC address, so one device seen in two frame kinds gets two IDs,
        // such as EDDYSTONE_URL-<address> and EDDYSTONE_EID-<address>.
        return this.type.typeName + "-" + this.macAddress.getAddress();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && EddystoneDevice.class == obj.getClass()) {
            EddystoneDevice other = (EddystoneDevice) obj;
            // The MAC address is compared with no null guard. In the remaining fields, null equals
            // only null.
            if (!this.macAddress.equals(other.macAddress)) {
                return false;
            }
            if (this.namespace != null ? !this.namespace.equals(other.namespace) : other.namespace != null) {
                return false;
            }
            if (this.instance != null ? !this.instance.equals(other.instance) : other.instance != null) {
                return false;
            }
            if (this.ephemeralId != null ? !this.ephemeralId.equals(other.ephemeralId) : other.ephemeralId != null) {
                return false;
            }
            // rssi, txPower, timestamp, sequence and telemetry are never compared, so two
            // sightings of the same frame with different signal readings are equal.
            return this.url != null ? this.url.equals(other.url) : other.url == null;
        }
        return false;
    }

    /**
     * Folds macAddress, namespace, instance, url and ephemeralId in that order with multiplier 31,
     * using 0 for null; these are the same fields equals compares. For example, with every payload
     * null the result is macAddress.hashCode() times 31 to the fourth, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int fieldHash;
        int hashCode = this.macAddress.hashCode() * 31;
        int ephemeralIdHash = 0;
        if (this.namespace != null) {
            fieldHash = this.namespace.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode + fieldHash) * 31;
        if (this.instance != null) {
            fieldHash = this.instance.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode + fieldHash) * 31;
        if (this.url != null) {
            fieldHash = this.url.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode + fieldHash) * 31;
        if (this.ephemeralId != null) {
            ephemeralIdHash = this.ephemeralId.hashCode();
        }
        return hashCode + ephemeralIdHash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base Packet fields go first, matching super(source) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.macAddress);
        dest.writeInt(this.rssi);
        dest.writeInt(this.txPower);
        dest.writeLong(this.timestamp.getTime());
        dest.writeString(this.namespace);
        dest.writeString(this.instance);
        dest.writeString(this.url);
        // The sequence is written as a serializable object so that a null Long survives, whereas
        // the primitive rssi and txPower always hold a number.
        dest.writeSerializable(this.sequence);
        dest.writeParcelable(this.telemetry, flags);
        dest.writeParcelable(this.ephemeralId, flags);
    }
}
