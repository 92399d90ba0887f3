/*
 * Declares the scan engine's contract: callers add regions and packet types, hand it each received
 * packet with a timestamp, call flush to deliver buffered results, and call buildScanFilters for
 * filters matching what was added. BeaconScannerFactory creates the implementation.
 */
package app.beacon.scan.engine;

import app.beacon.model.BeaconRegion;
import app.beacon.region.Region;
import app.scan.filter.FilterList;
import app.estimote.packet.Packet;
import app.estimote.packet.PacketType;

import com.estimote.coresdk.scanning.scheduling.ScanPeriodData;

public interface BeaconScanner {

    boolean isActive();

    void reset();

    void expire(long time);

    boolean hasConfigurableScans();

    void flush();

    boolean isRunning();

    void addRegion(Region region);

    void removePacketType(PacketType type);

    boolean hasMirrorScans();

    void registerRegion(Region region);

    void addPacketType(PacketType type);

    void applySchedule(ScanPeriodData schedule);

    void removeMirrorRegion(String regionId);

    void removeRangingRegion(String regionId);

    void handlePacket(Packet packet, long timestamp);

    void addBeaconRegion(BeaconRegion region);

    void registerBeaconRegion(BeaconRegion region);

    FilterList buildScanFilters();
}
