package sdk.proximity.core.beacon.scan.store;

import app.estimote.packet.Packet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the latest packet of each device, with its elapsed-realtime scan time, for one scan period.
 */
public class ScanDataStore {
    private final Map<String, Packet> packets = new LinkedHashMap<>();
    private final Map<String, Long> times = new LinkedHashMap<>();
    private long scanPeriodMillis = 1000L;

    public void add(Packet packet, long timestamp) {
        // Keyed by unique id, so a later packet of the same device replaces the earlier one and
        // its time.
        packets.put(packet.getUniqueId(), packet);
        times.put(packet.getUniqueId(), timestamp);
    }

    public void setSchedule(long scanPeriodMillis) {
        this.scanPeriodMillis = scanPeriodMillis;
    }

    /** The packets seen within the last scan period before {@code now}; older ones are dropped. */
    public ScanSnapshot snapshot(long now) {
        Iterator<Map.Entry<String, Long>> iterator = times.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            // Only strictly older than the period is dropped; with 1000 ms, a packet at 9000
            // survives snapshot(10000), one at 8999 does not.
            if (now - entry.getValue() > scanPeriodMillis) {
                packets.remove(entry.getKey());
                iterator.remove();
            }
        }
        return new ScanSnapshot(new ArrayList<>(packets.values()));
    }
}
