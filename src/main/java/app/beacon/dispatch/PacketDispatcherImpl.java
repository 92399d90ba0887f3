/*
 * Turns raw BLE scan results into typed packets: onScanResult hands each result to a chain of
 * eight parsers, and each parser calls a forwarder in this package. The forwarder either delivers
 * the packet at once or first resolves it through one of three relays. Every path ends in deliver,
 * which passes the packet and its scan timestamp to the listener given to setListener. The relays
 * and the chain are built when the object is constructed, and packets recognized before a listener
 * is set are dropped.
 */
package app.beacon.dispatch;

import app.beacon.parser.EddystoneEidParser;
import app.beacon.parser.EddystoneUrlParser;
import app.beacon.parser.EstimoteLocationParser;
import app.beacon.parser.EstimoteTelemetryParser;
import app.beacon.parser.IBeaconParser;
import app.beacon.parser.LocationBeaconParser;
import app.beacon.parser.MirrorParser;
import app.beacon.parser.NearableParser;
import app.beacon.parser.RawScanResult;
import app.beacon.parser.ScanCallbackDispatcher;
import app.beacon.rssi.device.CacheMode;
import app.beacon.rssi.device.DeviceRssiEstimator;
import app.beacon.rssi.device.EstimatorBuilder;
import app.beacon.sync.DeviceFetcher;
import app.beacon.sync.ProfileManager;
import app.beacon.sync.SecureBeaconManager;
import app.estimote.packet.Packet;
import sdk.cache.DebugLog;

class PacketDispatcherImpl implements PacketDispatcher {

    /**
     * The relays are package-visible so forwarders can reach them: NearableForwarder uses
     * nearableRelay, IBeaconForwarder uses packetRelay and EidForwarder uses proximityRelay.
     */
    final ProfileManager nearableRelay = new ProfileManager();
    final SecureBeaconManager packetRelay = new SecureBeaconManager();
    final DeviceFetcher proximityRelay = new DeviceFetcher();

    private PacketListener listener;
    /**
     * Field initializers run in declaration order, so the relays exist first; the forwarders
     * created here receive this while construction is still under way and only store it.
     */
    private final ScanCallbackDispatcher parserChain = createParserChain();

    private ScanCallbackDispatcher createParserChain()
    {
        // Eight parsers are registered below, each with a freshly built estimator, so no two
        // parsers share an RSSI cache.
        ScanCallbackDispatcher chain = new ScanCallbackDispatcher(8);

        DeviceRssiEstimator estimator1 = new EstimatorBuilder(CacheMode.SIMPLE_CACHE).build();
        TelemetryPacketForwarder telemetryForwarder = new TelemetryPacketForwarder(this);
        chain.addListener(new EstimoteTelemetryParser(estimator1, telemetryForwarder));

        DeviceRssiEstimator estimator2 = new EstimatorBuilder(CacheMode.SIMPLE_CACHE).build();
        BeaconPacketForwarder beaconForwarder = new BeaconPacketForwarder(this);
        chain.addListener(new LocationBeaconParser(estimator2, beaconForwarder));

        DeviceRssiEstimator estimator3 = new EstimatorBuilder(CacheMode.SIMPLE_CACHE).build();
        IBeaconForwarder ibeaconForwarder = new IBeaconForwarder(this);
        chain.addListener(new IBeaconParser(estimator3, ibeaconForwarder));

        EstimatorBuilder estimatorBuilder4 = new EstimatorBuilder(CacheMode.SIMPLE_CACHE);
        // Only the nearable parser's estimator gets an explicit timeout, 10000 ms (10 s); the
        // others keep the builder's default.
        estimatorBuilder4.setTimeoutMillis(10000L);
        DeviceRssiEstimator estimator4 = estimatorBuilder4.build();
        NearableForwarder nearableForwarder = new NearableForwarder(this);
        chain.addListener(new NearableParser(estimator4, nearableForwarder));

        DeviceRssiEstimator estimator5 = new EstimatorBuilder(CacheMode.SIMPLE_CACHE).build();
        EddystonePacketForwarder eddyForwarder = new EddystonePacketForwarder(this);
        chain.addListener(new EddystoneUrlParser(estimator5, eddyForwarder));

        DeviceRssiEstimator estimator6 = new EstimatorBuilder(CacheMode.SIMPLE_CACHE).build();
        EidForwarder eidForwarder = new EidForwarder(this);
        chain.addListener(new EddystoneEidParser(estimator6, eidForwarder));

        DeviceRssiEstimator estimator7 = new EstimatorBuilder(CacheMode.SIMPLE_CACHE).build();
        LocationPacketForwarder locationForwarder = new LocationPacketForwarder(this);
        chain.addListener(new EstimoteLocationParser(estimator7, locationForwarder));

        DeviceRssiEstimator estimator8 = new EstimatorBuilder(CacheMode.SIMPLE_CACHE).build();
        MirrorForwarder mirrorForwarder = new MirrorForwarder(this);
        chain.addListener(new MirrorParser(estimator8, mirrorForwarder));

        return chain;
    }

    /**
     * Single sink for every forwarder and relay callback; with no listener set, the packet is
     * discarded without logging.
     */
    final void deliver(Packet packet, long timestamp)
    {
        if (listener != null)
        {
            DebugLog.logDebugIfConditional(false,
                    "Recognized packet: " + packet.getUniqueId());

            listener.onPacket(packet, timestamp);
        }
    }

    @Override
    public void setListener(PacketListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onScanResult(RawScanResult scanResult)
    {
        this.parserChain.dispatch(scanResult);
    }
}
