/*
 * Keeps the nearables from the latest snapshot between dispatches so that fields a new packet
 * leaves unknown can be carried over. On each dispatch the snapshot's nearable packets replace the
 * remembered set, each rebuilt against its previous entry when one exists, and the whole set is
 * sent to the sink sorted by descending rssi.
 */
package app.beacon.scan.handler;

import analytics.events.AnalyticsSink;
import sdk.proximity.core.beacon.scan.store.ScanSnapshot;
import app.estimote.packet.BatteryLevel;
import app.estimote.packet.Nearable;
import app.estimote.packet.PacketType;

import com.estimote.coresdk.service.BeaconResultSink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class NearableHandler implements TypeHandler {
    private static final Comparator<Nearable> ORDER = new NearableComparator();
    /**
     * Keyed by nearable identifier; after each merge it holds exactly the identifiers of the last
     * scan, so a nearable missing from one scan loses its remembered values.
     */
    private final Map<String, Nearable> nearables = new HashMap();

    public NearableHandler(AnalyticsSink analyticsSink) {
    }

    private List<Nearable> sortedNearables(ScanSnapshot snapshot) {
        List scanned = snapshot.packetsOfType(PacketType.NEARABLE);
        this.mergeNearables(scanned);
        // The sink gets a new list built from the map's values, so later merges do not change it.
        ArrayList sorted = new ArrayList(this.nearables.values());
        Collections.sort(sorted, ORDER);
        return sorted;
    }

    @Override
    public void dispatch(ScanSnapshot snapshot, BeaconResultSink service) {
        service.onNearables(this.sortedNearables(snapshot));
    }

    // Replaces the known nearables with the scanned ones, keeping the previous firmware version
    // and battery level where the new packet reports them as unknown.
    public void mergeNearables(List<Nearable> scanned) {
        HashMap merged = new HashMap();
        Iterator iterator = scanned.iterator();

        while(iterator.hasNext()) {
            Nearable nearable = (Nearable)iterator.next();
            BatteryLevel batteryLevel;
            Nearable updated;
            // Fallback example: a previous entry with firmware version V and a known battery
            // level, followed by a packet reporting "Unknown" and BatteryLevel.UNKNOWN, yields an
            // entry with V and the earlier battery level; every other field comes from the new
            // packet.
            if(this.nearables.containsKey(nearable.identifier)) {
                Nearable previous = this.nearables.get(nearable.identifier);
                updated = new Nearable(nearable.identifier, nearable.region, nearable.firmwareState, nearable.hardwareVersion, "Unknown".equals(nearable.firmwareVersion)?previous.firmwareVersion:nearable.firmwareVersion, nearable.bootloaderVersion, nearable.temperature, nearable.timestamp, nearable.rssi, nearable.moving, nearable.xAcceleration, nearable.yAcceleration, nearable.zAcceleration, nearable.currentMotionStateDuration, nearable.lastMotionStateDuration, (batteryLevel = nearable.batteryLevel) == BatteryLevel.UNKNOWN?previous.batteryLevel:batteryLevel, nearable.power);
                // nearableType and color are not constructor arguments, so they are set after
                // construction.
                updated.nearableType = nearable.nearableType;
                updated.color = nearable.color;
                // If a scan holds two packets with the same identifier, the later one wins, both
                // merged against the same previous entry.
                merged.put(updated.identifier, updated);
            } else {
                // A first sighting is stored as received, unknown fields included.
                merged.put(nearable.identifier, nearable);
            }
        }

        // The map is replaced only after the loop, so every lookup above sees the previous scan's
        // entries.
        this.nearables.clear();
        this.nearables.putAll(merged);
    }
}
