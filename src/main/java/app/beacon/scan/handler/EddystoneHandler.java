/*
 * Builds one Eddystone result list per dispatch: general, UID, URL and EID packets from the
 * snapshot are joined, each is enriched with the sequence and telemetry of a telemetry packet
 * sharing its MAC address, and the result is sorted by descending txPower and sent to the sink.
 */
package app.beacon.scan.handler;

import sdk.proximity.core.beacon.scan.store.ScanSnapshot;
import app.estimote.packet.EddystoneDevice;
import app.estimote.packet.PacketType;
import app.beacon.common.MacAddress;

import com.estimote.coresdk.service.BeaconResultSink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class EddystoneHandler implements TypeHandler {
    private static final Comparator<EddystoneDevice> ORDER = new TxPowerComparator();

    EddystoneHandler() {
    }

    /**
     * Linear scan returning the first telemetry packet whose MAC equals the given one, or null
     * when the list is empty or none match.
     */
    private EddystoneDevice findMatch(List<EddystoneDevice> devices, MacAddress macAddress) {
        Iterator iterator = devices.iterator();

        EddystoneDevice device;
        do {
            if(!iterator.hasNext()) {
                return null;
            }

            device = (EddystoneDevice)iterator.next();
        } while(!macAddress.equals(device.macAddress));

        return device;
    }

    private List<EddystoneDevice> collectEddystone(ScanSnapshot snapshot) {
        List general = snapshot.packetsOfType(PacketType.EDDYSTONE_GENERAL);
        List uid = snapshot.packetsOfType(PacketType.EDDYSTONE_UID);
        List url = snapshot.packetsOfType(PacketType.EDDYSTONE_URL);
        List eid = snapshot.packetsOfType(PacketType.EDDYSTONE_EID);
        List telemetry = snapshot.packetsOfType(PacketType.EDDYSTONE_TELEMETRY);
        // Order before sorting is general, UID, URL, EID; a MAC seen in several lists yields one
        // entry per packet, and telemetry packets appear only merged into these.
        LinkedList devices = new LinkedList();
        devices.addAll(general);
        devices.addAll(uid);
        devices.addAll(url);
        devices.addAll(eid);
        return this.mergeTelemetry(devices, telemetry);
    }

    // Attaches the telemetry data of the same MAC address to each device.
    private List<EddystoneDevice> mergeTelemetry(List<EddystoneDevice> devices, List<EddystoneDevice> telemetry) {
        ArrayList merged = new ArrayList();
        Iterator iterator = devices.iterator();

        while(iterator.hasNext()) {
            EddystoneDevice device = (EddystoneDevice)iterator.next();
            EddystoneDevice telemetryPacket = this.findMatch(telemetry, device.macAddress);
            // Each device is rebuilt with its own fields plus the matched sequence and telemetry;
            // for example, a UID packet for MAC A with a telemetry packet for A gets both, while a
            // URL packet for MAC B with no telemetry gets null for each.
            EddystoneDevice mergedDevice = new EddystoneDevice(device.macAddress, device.rssi, device.txPower, device.timestamp, device.namespace, device.instance, device.url, telemetryPacket == null?null:telemetryPacket.sequence, telemetryPacket == null?null:telemetryPacket.telemetry, device.ephemeralId);
            merged.add(mergedDevice);
        }

        // The sort works on a new list, so the snapshot's lists keep their order; Collections.sort
        // is stable, so equal txPower keeps the joined order above.
        Collections.sort(merged, ORDER);
        return merged;
    }

    @Override
    public void dispatch(ScanSnapshot snapshot, BeaconResultSink service) {
        service.onEddystoneDevices(this.collectEddystone(snapshot));
    }
}
