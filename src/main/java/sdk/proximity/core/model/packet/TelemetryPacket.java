/*
 * A mutable telemetry record whose fields are filled in after construction. Its boxed fields stay
 * null until a frame sets them. getUniqueId joins the type name and the device id, so deviceId
 * must be set before getUniqueId is called, or the call throws NullPointerException.
 */
package sdk.proximity.core.model.packet;

import app.estimote.packet.Packet;
import app.estimote.packet.PacketType;
import app.model.DeviceId;
import app.model.Duration;
import app.model.SensorReading;

import java.util.Date;

/**
 * Estimote telemetry, filled in from a header frame and its two sub-frames.
 */
public class TelemetryPacket extends Packet {
    public DeviceId deviceId;
    public int channel;
    public int rssi;
    public Date timestamp;
    public SensorReading accelerometer;
    public SensorReading magnetometer;
    public Duration previousMotionDuration;
    public Duration motionDuration;
    public Duration uptime;
    public Boolean motionState;
    public Boolean flagOne;
    public Boolean flagTwo;
    public boolean[] gpio;
    public Double humidity;
    public Double ambientLight;
    public Double temperature;
    /**
     * A primitive, so unlike batteryPercentage it reads 0 when never set.
     */
    public int batteryVoltage;
    public Integer batteryPercentage;

    public TelemetryPacket() {
        super(PacketType.ESTIMOTE_TELEMETRY);
    }

    @Override
    public String getUniqueId() {
        return type.typeName + "-" + deviceId.getId();
    }
}
