/*
 * Sends the snapshot's configurable devices to the sink on each dispatch, strongest rssi first,
 * using EddystoneTypeComparator.
 */
package app.beacon.scan.handler;

import sdk.proximity.core.beacon.scan.store.ScanSnapshot;
import app.estimote.packet.ConfigurableDevice;
import app.estimote.packet.PacketType;

import com.estimote.coresdk.service.BeaconResultSink;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ConfigurableDeviceHandler implements TypeHandler {
    private static final Comparator<ConfigurableDevice> ORDER = new EddystoneTypeComparator();

    private List<ConfigurableDevice> sortedDevices(ScanSnapshot snapshot) {
        List devices = snapshot.packetsOfType(PacketType.CONFIGURABLE_DEVICE);
        // The returned list is sorted in place; the sort is stable, so devices with equal rssi
        // keep their snapshot order.
        Collections.sort(devices, ORDER);
        return devices;
    }

    @Override
    public void dispatch(ScanSnapshot snapshot, BeaconResultSink service) {
        service.onConfigurableDevices(this.sortedDevices(snapshot));
    }
}
