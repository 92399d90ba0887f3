/*
 * Holds one location packet for a device, with its signal readings and time. getUniqueId joins the
 * packet type name and the device id, so a newer packet from the same device takes the key of the
 * older one. ScanDataStore therefore keeps only the latest packet per device.
 */
package sdk.proximity.core.model.packet;

import app.estimote.packet.Packet;
import app.estimote.packet.PacketType;
import app.model.DeviceId;

import java.util.Date;

/**
 * An Estimote Location frame (Estimote service data, frame type 1).
 */
public class LocationPacket extends Packet {
    public final DeviceId deviceId;
    public final int rssi;
    public final int measuredPower;
    public final int channel;
    public final Date timestamp;

    public LocationPacket(DeviceId deviceId, int rssi, byte measuredPower, int channel, Date timestamp) {
        super(PacketType.ESTIMOTE_LOCATION);
        this.deviceId = deviceId;
        this.rssi = rssi;
        // The byte widens to int and keeps its sign.
        this.measuredPower = measuredPower;
        this.channel = channel;
        this.timestamp = timestamp;
    }

    @Override
    public String getUniqueId() {
        return type.typeName + "-" + deviceId.getId();
    }
}
