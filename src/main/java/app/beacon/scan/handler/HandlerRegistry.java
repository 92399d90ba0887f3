/*
 * Holds the handlers for the enabled packet types and runs them all on a snapshot; hasHandlers
 * tells whether any type is enabled.
 */
package app.beacon.scan.handler;

import sdk.proximity.core.beacon.scan.store.ScanSnapshot;
import app.estimote.packet.PacketType;

import com.estimote.coresdk.service.BeaconResultSink;

public interface HandlerRegistry {
    void dispatchAll(ScanSnapshot snapshot, BeaconResultSink service);

    void removeType(PacketType type);

    void addType(PacketType type);

    boolean hasHandlers();
}
