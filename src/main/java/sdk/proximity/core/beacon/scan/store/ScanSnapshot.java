package sdk.proximity.core.beacon.scan.store;

import app.estimote.packet.Packet;
import app.estimote.packet.PacketType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The packets one flush hands on: the latest packet of each device seen in the scan period.
 */
public class ScanSnapshot {
    private final Collection<Packet> packets;

    /**
     * Holds the collection as given; ScanDataStore passes a fresh copy each time.
     */
    ScanSnapshot(Collection<Packet> packets) {
        this.packets = packets;
    }

    /** A new list on each call, so handlers may sort it. */
    public List packetsOfType(PacketType type) {
        List<Packet> ofType = new ArrayList<>();
        for (Packet packet : packets) {
            // Keeps the snapshot's order, so packets come out in the order their devices were
            // first stored.
            if (packet.type == type) {
                ofType.add(packet);
            }
        }
        return ofType;
    }
}
