package app.estimote.packet;

import app.beacon.common.MacAddress;
import app.support.bytes.ByteSlice;

/**
 * An Eddystone-EID sighting: the key under which the device behind the EID is looked up.
 */
public class BeaconKey extends Packet {
    public final MacAddress address;
    public final int channel;
    public final int rssi;
    public final ByteSlice scanResult;

    public BeaconKey(MacAddress address, byte txPower, int rssi, ByteSlice eid) {
        super(PacketType.EDDYSTONE_EID);
        this.address = address;
        this.channel = txPower;
        this.rssi = rssi;
        this.scanResult = eid;
    }

    @Override
    public String getUniqueId() {
        return type.typeName + "-" + scanResult.toHexString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return scanResult.equals(((BeaconKey) o).scanResult);
    }

    @Override
    public int hashCode() {
        return scanResult.hashCode();
    }
}
