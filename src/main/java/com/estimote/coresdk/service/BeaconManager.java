/*
 * Builds the iBeacon pipeline on the first connect. A worker thread, a beacon engine whose sink
 * posts results to the main thread, a packet dispatcher feeding the engine, and a scan scheduler
 * whose cycle listener sends each raw result to the dispatcher and flushes the engine at each
 * cycle end. startMonitoring and startRanging add a region on the worker and restart scanning with
 * filters rebuilt from the engine. connect must come first, since worker, engine and scheduler
 * stay null until it runs.
 */
package com.estimote.coresdk.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import analytics.events.AnalyticsSinkFactory;
import app.beacon.dispatch.DispatcherFactory;
import app.beacon.dispatch.PacketDispatcher;
import app.beacon.model.BeaconRegion;
import app.beacon.parser.RawScanResult;
import app.beacon.region.Region;
import app.beacon.scan.engine.BeaconScanner;
import app.beacon.scan.engine.BeaconScannerFactory;
import app.estimote.packet.ConfigurableDevice;
import app.estimote.packet.EddystoneDevice;
import app.estimote.packet.Mirror;
import app.estimote.packet.Nearable;
import app.scan.ble.ScannerFactory;
import app.scan.core.ScanType;
import app.scan.core.WorkerThread;
import app.scan.scheduling.ScanCycleListener;
import app.scan.scheduling.ScanScheduler;
import app.scan.scheduling.SchedulerFactory;
import app.scan.settings.ScanParams;
import app.scan.settings.VersionedScanSettingsFactory;
import ble.scan.ParsedScanRecord;
import com.estimote.coresdk.scanning.scheduling.ScanPeriodData;
import com.estimote.coresdk.scanning.scheduling.CycleScannerFactory;
import sdk.cache.DebugLog;
import sdk.proximity.core.model.packet.LocationPacket;
import sdk.proximity.core.model.packet.TelemetryPacket;
import sdk.time.Clock;

import java.util.List;

/**
 * The app's entry to the beacon SDK: monitoring and ranging of iBeacon regions. Scanning, parsing
 * and the region engine run on one worker thread; listeners are called on the main thread.
 */
public class BeaconManager {
    /** Scan 1 s, no wait: every second the engine flushes what was seen. */
    private static final ScanPeriodData SCAN_PERIODS = new ScanPeriodData(1000L, 0L);

    /**
     * Called on the main thread once per connect call, including repeat calls on an already
     * connected manager.
     */
    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    private final Context context;
    /**
     * Bound to the main looper; the ready callback and every listener call go through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One clock instance is shared by the engine and the scheduler.
     */
    private final Clock clock = new Clock();
    /**
     * Null until connect; its null check is what makes repeated connect calls build the pipeline
     * only once.
     */
    private WorkerThread worker;
    private BeaconScanner engine;
    private ScanScheduler scheduler;
    /**
     * The listeners may be null or set at any time; the sink reads them only when a posted result
     * runs on the main thread.
     */
    private MonitoringListener monitoringListener;
    private RangingListener rangingListener;

    public BeaconManager(Context context) {
        // Keeping the application context means a passed Activity is not retained by this manager.
        this.context = context.getApplicationContext();
    }

    /** Starts the engine once and reports ready on the main thread. */
    public void connect(final ServiceReadyCallback callback) {
        // Later calls skip all setup and only repost the ready callback.
        if (worker == null) {
            worker = new WorkerThread("BeaconService", Process.THREAD_PRIORITY_BACKGROUND);
            engine = new BeaconScannerFactory().createScanner(
                    new AnalyticsSinkFactory().getLocationAnalytics(context), new MainThreadResultSink(), clock);
            // The engine gets the same 1000 ms scan, 0 ms wait schedule that the scan params
            // carry.
            engine.applySchedule(SCAN_PERIODS);
            final PacketDispatcher dispatcher = new DispatcherFactory().create();
            // Every packet the dispatcher emits goes straight to the engine.
            dispatcher.setListener(engine::handlePacket);
            // These first params are built before any region is added, so their filters come from
            // an engine with no regions yet.
            scheduler = new SchedulerFactory().createScheduler(context, worker, clock, null, scanParams(),
                    new ScannerFactory(), new CycleScannerFactory());
            scheduler.setListener(new ScanCycleListener() {
                @Override
                public void onScanResult(BluetoothDevice device, int rssi, ParsedScanRecord scanRecord, long timestampMillis) {
                    // Each advert is wrapped with its RSSI, parsed record and timestamp before
                    // dispatch.
                    dispatcher.onScanResult(new RawScanResult(device, rssi, scanRecord, timestampMillis));
                }

                @Override
                public void onScanCycleEnd() {
                    // With a zero wait this runs about every 1000 ms, and the flush is when the
                    // engine reports what it gathered to the sink.
                    engine.flush();
                }

                @Override
                public void onScanError(int errorCode) {
                    // Errors are only logged; nothing here restarts scanning.
                    DebugLog.logError("Scanning failed: " + errorCode);
                }

                @Override
                public void onScanStarted() {
                }

                @Override
                public void onScanStopped() {
                }
            });
        }
        // Posted rather than called directly, so the callback runs on the main thread after
        // connect has returned.
        mainHandler.post(callback::onServiceReady);
    }

    /** Starts monitoring the region (enter and exit go to the monitoring listener). */
    public void startMonitoring(final BeaconRegion region) {
        // Throws NullPointerException if called before connect, because worker is still null.
        worker.post(() -> {
            engine.addBeaconRegion(region);
            // Params are rebuilt after the region is added, so the new scan filters include it.
            scheduler.startScan(scanParams());
        });
    }

    /** Starts ranging the region (its beacons go to the ranging listener every scan cycle). */
    public void startRanging(final BeaconRegion region) {
        worker.post(() -> {
            // Ranging registers through a different engine call than monitoring, then restarts
            // scanning the same way.
            engine.registerBeaconRegion(region);
            scheduler.startScan(scanParams());
        });
    }

    public void setMonitoringListener(MonitoringListener listener) {
        this.monitoringListener = listener;
    }

    public void setRangingListener(RangingListener listener) {
        this.rangingListener = listener;
    }

    /**
     * Built fresh on each call: fixed periods, foreground scan type, filters from the engine's
     * current regions, and settings chosen for the device's API level.
     */
    private ScanParams scanParams() {
        return new ScanParams(SCAN_PERIODS, ScanType.FOREGROUND, false, engine.buildScanFilters(),
                new VersionedScanSettingsFactory(Build.VERSION.SDK_INT));
    }

    /** Hands the engine's iBeacon results to the app's listeners on the main thread. */
    private class MainThreadResultSink implements BeaconResultSink {
        @Override
        public void onBeaconRegionEntered(final BeaconRegion region,
                final List<app.estimote.packet.BeaconRegion> beacons) {
            // The listener is read when the runnable runs, so one set or cleared in between is the
            // one that counts.
            mainHandler.post(() -> {
                if (monitoringListener != null) {
                    monitoringListener.onEnteredRegion(region, beacons);
                }
            });
        }

        @Override
        public void onBeaconRegionExited(final BeaconRegion region) {
            mainHandler.post(() -> {
                if (monitoringListener != null) {
                    monitoringListener.onExitedRegion(region);
                }
            });
        }

        @Override
        public void onBeaconRegionRanged(final BeaconRegion region,
                final List<app.estimote.packet.BeaconRegion> beacons) {
            mainHandler.post(() -> {
                if (rangingListener != null) {
                    rangingListener.onBeaconsDiscovered(region, beacons);
                }
            });
        }

        // The app observes iBeacon regions only; the other packet kinds have no listener here.
        @Override
        public void onConfigurableDevices(List<ConfigurableDevice> devices) {
        }

        @Override
        public void onEddystoneDevices(List<EddystoneDevice> devices) {
        }

        @Override
        public void onLocationPackets(List<LocationPacket> packets) {
        }

        @Override
        public void onMirrors(List<Mirror> mirrors) {
        }

        @Override
        public void onNearables(List<Nearable> nearables) {
        }

        @Override
        public void onTelemetryPackets(List<TelemetryPacket> packets) {
        }

        @Override
        public void onMirrorRegionEntered(Region region, List<Mirror> mirrors) {
        }

        @Override
        public void onMirrorRegionExited(Region region, List<Mirror> mirrors) {
        }

        @Override
        public void onMirrorRegionRanged(Region region, List<Mirror> mirrors) {
        }
    }
}
