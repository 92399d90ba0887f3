/*
 * Default FilterFactory: a BeaconRegion becomes a BeaconRegionFilter, an identifier Region becomes
 * a MirrorFilter, and each packet type is mapped through the switch below.
 */
package app.scan.filter;

import app.beacon.model.BeaconRegion;
import app.beacon.region.Region;
import app.estimote.packet.PacketType;

public class FilterFactoryImpl implements FilterFactory {

    /* -------------------------------------------------------------------------------------------
     * Public interface
     * ------------------------------------------------------------------------------------------- */
    @Override
    public ScanFilterSource createRegionFilter(BeaconRegion region) {
        return new BeaconRegionFilter(region);
    }

    @Override
    public ScanFilterSource createIdentifierFilter(Region region) {
        // Every identifier region gets the same MirrorFilter shape; only its map key in
        // FilterManagerImpl tells entries apart.
        return new MirrorFilter();
    }

    @Override
    public ScanFilterSource createPacketTypeFilter(PacketType type) {
        // Several types share one filter class, e.g. all five EDDYSTONE_* cases return an
        // EddystoneFilter; a null type makes the switch throw NullPointerException.
        switch (type) {
            case ESTIMOTE_TELEMETRY:
            case ESTIMOTE_LOCATION:
                return new EstimoteServiceFilter();
            case MIRROR:
                return new MirrorFilter();
            case EDDYSTONE_UID:
            case EDDYSTONE_EID:
            case EDDYSTONE_TELEMETRY:
            case EDDYSTONE_URL:
            case EDDYSTONE_GENERAL:
                return new EddystoneFilter();
            case NEARABLE:
                return new NearableFilter();
            default:
                // Types without a case fall back to NullFilter.
                return new NullFilter();
        }
    }
}
