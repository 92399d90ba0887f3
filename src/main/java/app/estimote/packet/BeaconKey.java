/*
 * An EDDYSTONE_EID packet identified only by its EID bytes. Unique id, equals and hashCode ignore
 * address, power and RSSI, so two sightings of one EID with different signal readings are equal.
 */
package app.estimote.packet;

import app.beacon.common.MacAddress;
import app.support.bytes.ByteSlice;

/**
 * An Eddystone-EID sighting: the key under which the device behind the EID is looked up.
 */
public class BeaconKey extends Packet {
    public final MacAddress address;
    public final int txPower;
    public final int rssi;
    public final ByteSlice eid;

    public BeaconKey(MacAddress address, byte txPower, int rssi, ByteSlice eid) {
        super(PacketType.EDDYSTONE_EID);
        this.address = address;
        // The byte txPower widens to int with its sign, so byte 0xEC is stored as -20.
        this.txPower = txPower;
        this.rssi = rssi;
        this.eid = eid;
    }

    @Override
    public String getUniqueId() {
        return type.typeName + "-" + eid.toHexString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return eid.equals(((BeaconKey) o).eid);
    }

    @Override
    public int hashCode() {
        return eid.hashCode();
    }
}
