/*
 * Sends the snapshot's Estimote telemetry packets to the sink sorted by descending rssi. When the
 * cloud SDK reports itself enabled, it also converts each packet to a TelemetryEvent and passes
 * the batch to sendTelemetry. This happens inside the sorting step, before the sink callback, and
 * the sink gets the packets whatever the cloud state.
 */
package app.beacon.scan.handler;

import sdk.proximity.core.beacon.scan.store.ScanSnapshot;
import adapters.CloudSdk;
import sdk.proximity.core.cloud.telemetry.TelemetryBattery;
import sdk.proximity.core.cloud.telemetry.TelemetryEvent;
import sdk.proximity.core.cloud.telemetry.TelemetryMotion;
import app.estimote.packet.PacketType;
import sdk.proximity.core.model.packet.TelemetryPacket;
import app.model.DeviceId;
import app.model.Duration;
import app.model.SensorReading;

import com.estimote.coresdk.service.BeaconResultSink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class TelemetryHandler implements TypeHandler {
    private static final Comparator<TelemetryPacket> ORDER = new TelemetryComparator();

    TelemetryHandler() {
        new HashMap();
    }

    // Only the motion and battery parts of the event are created; the other readings are read but not used.
    private TelemetryEvent toEvent(TelemetryPacket packet) {
        TelemetryEvent event = new TelemetryEvent();
        DeviceId deviceId = packet.deviceId;
        SensorReading accelerometer = packet.accelerometer;
        // Each of these packet fields must be non-null, since calling floatValue or reading unit
        // on null throws before the event is returned.
        float ambientLight = packet.ambientLight.floatValue();
        int batteryVoltage = packet.batteryVoltage;
        SensorReading magnetometer = packet.magnetometer;
        float temperature = packet.temperature.floatValue();
        event.motion = new TelemetryMotion();
        Boolean motionState = packet.motionState;
        Duration motionDuration = packet.motionDuration;
        long motionDurationSeconds = motionDuration.unit.toSeconds(motionDuration.value);
        // The only value copied into the event: the previous motion duration, converted to seconds
        // by its own unit.
        event.motion.previousMotionDuration = packet.previousMotionDuration.unit.toSeconds(packet.previousMotionDuration.value);
        Duration uptime = packet.uptime;
        long uptimeSeconds = uptime.unit.toSeconds(uptime.value);
        // The battery part is created, but none of its fields are set here.
        event.battery = new TelemetryBattery();
        Boolean flagOne = packet.flagOne;
        Boolean flagTwo = packet.flagTwo;
        long now = System.currentTimeMillis();
        float humidity = packet.humidity.floatValue();
        return event;
    }

    private List<TelemetryPacket> sortedTelemetry(ScanSnapshot snapshot) {
        List packets = snapshot.packetsOfType(PacketType.ESTIMOTE_TELEMETRY);
        Collections.sort(packets, ORDER);
        // With no telemetry packets, the cloud SDK is not consulted and nothing is sent.
        if(!packets.isEmpty()) {
            CloudSdk.getInstance();
            if(CloudSdk.isEnabled()) {
                ArrayList events = new ArrayList();
                Iterator iterator = packets.iterator();

                while(iterator.hasNext()) {
                    TelemetryPacket packet = (TelemetryPacket)iterator.next();
                    // Events follow the sorted order, one per packet.
                    events.add(this.toEvent(packet));
                }

                // One batch per dispatch; the events go out before the sink receives the packets.
                CloudSdk.getInstance().sendTelemetry(events);
            }
        }

        return packets;
    }

    @Override
    public void dispatch(ScanSnapshot snapshot, BeaconResultSink service) {
        service.onTelemetryPackets(this.sortedTelemetry(snapshot));
    }
}
