/*
 * A MIRROR packet holding device id, MAC, RSSI, measured power, an access-control flag and time.
 * Its unique id is the type name plus the device id's lower-case hex. It does not override equals,
 * so two Mirror objects are equal only when they are the same instance.
 */
package app.estimote.packet;

import app.beacon.common.MacAddress;
import app.model.DeviceId;

import java.util.Date;

/**
 * A Mirror device's info frame (Estimote service data, frame type 6).
 */
public class Mirror extends Packet {
    public final DeviceId deviceId;
    public final MacAddress macAddress;
    public final int rssi;
    public final int measuredPower;
    public final boolean accessControl;
    public final Date timestamp;

    public Mirror(DeviceId deviceId, MacAddress macAddress, int rssi, int measuredPower, boolean accessControl, Date timestamp) {
        super(PacketType.MIRROR);
        this.deviceId = deviceId;
        this.macAddress = macAddress;
        this.rssi = rssi;
        this.measuredPower = measuredPower;
        this.accessControl = accessControl;
        this.timestamp = timestamp;
    }

    @Override
    public String getUniqueId() {
        return type.typeName + "-" + deviceId.getId();
    }
}
