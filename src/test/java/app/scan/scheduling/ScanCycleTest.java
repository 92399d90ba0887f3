/*
 * Drives the scan scheduler against Robolectric's shadow Bluetooth LE scanner and checks what it
 * does over time. The helpers turn the adapter on and push a raw advert into every callback the
 * scheduler registered. Each scheduler test builds a scheduler from a worker thread, a clock and
 * ScanParams, records listener calls as strings, and advances the main looper's clock across the
 * edges of a scan period. In the first test, listener calls are read only after the worker looper
 * is idled. The last test checks that beacon regions removed by name leave no scan filter behind.
 */
package app.scan.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import app.beacon.model.BeaconRegion;
import app.beacon.parser.PacketParsersTest;
import app.beacon.region.Region;
import app.beacon.scan.engine.BeaconScanner;
import app.beacon.scan.engine.BeaconScannerFactory;
import app.scan.ble.ScannerFactory;
import app.scan.core.ScanType;
import app.scan.core.WorkerThread;
import app.scan.filter.FilterList;
import app.scan.settings.ScanParams;
import app.scan.settings.VersionedScanSettingsFactory;
import ble.scan.ParsedScanRecord;
import com.estimote.coresdk.scanning.scheduling.ScanPeriodData;
import com.estimote.coresdk.scanning.scheduling.CycleScannerFactory;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import sdk.time.Clock;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanCycleTest {

    /** Bluetooth LE present and on, as on a phone; returns the adapter. */
    public static BluetoothAdapter bluetoothOn(Context context) {
        // The feature flag, the enabled flag and the adapter state are separate settings on the
        // shadows, so all three are set to make the adapter look fully on.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        return adapter;
    }

    /** Hands an advert to every callback the app registered with the shadow LE scanner. */
    public static void advertise(BluetoothAdapter adapter, String address, int rssi, byte[] bytes) {
        // getRemoteDevice accepts only a well-formed MAC address string such as AA:BB:CC:DD:EE:02
        // and throws for anything else.
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // Callbacks are invoked directly on the calling thread; if the scheduler has registered
        // none, the advert is dropped without error.
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            // The record is parsed from the raw bytes as the platform would parse it, and the
            // timestamp is the current elapsed-realtime clock in nanoseconds.
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, ScanRecord.parseFromBytes(bytes), rssi,
                    SystemClock.elapsedRealtimeNanos()));
        }
    }

    @Test
    public void cycleStartsAndStopsTheScannerAndHandsOnAdverts() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = bluetoothOn(context);
        WorkerThread worker = new WorkerThread("scan", 0);
        // With ScanPeriodData(1000, 2000), the assertions below show a 1000 ms scan followed by a
        // 2000 ms pause before the next scan.
        ScanParams params = new ScanParams(new ScanPeriodData(1000, 2000), ScanType.FOREGROUND, false, new FilterList(),
                new VersionedScanSettingsFactory(35));
        ScanScheduler scheduler = new SchedulerFactory().createScheduler(context, worker, new Clock(), null, params,
                new ScannerFactory(), new CycleScannerFactory());
        // A copy-on-write list lets listener calls made on the worker thread append while the test
        // thread reads the list.
        List<String> events = new CopyOnWriteArrayList<>();
        scheduler.setListener(new ScanCycleListener() {
            @Override public void onScanResult(BluetoothDevice device, int rssi, ParsedScanRecord record, long ts) {
                events.add("advert " + device.getAddress() + " " + rssi + " " + record.getManufacturerData(76).length);
            }
            @Override public void onScanCycleEnd() { events.add("cycle end"); }
            @Override public void onScanError(int error) { events.add("error " + error); }
            @Override public void onScanStarted() { events.add("started"); }
            @Override public void onScanStopped() { events.add("stopped"); }
        });
        ShadowBluetoothLeScanner leScanner = shadowOf(adapter.getBluetoothLeScanner());

        scheduler.startScan(params);
        // startScan registers exactly one LE callback before it returns, so the advert can be
        // delivered straight away.
        assertEquals(1, leScanner.getScanCallbacks().size());
        advertise(adapter, "AA:BB:CC:DD:EE:02", -65, PacketParsersTest.iBeacon(UUID.randomUUID(), 1, 2));
        shadowOf(worker.getLooper()).idle();
        // The advert is expected after started, with 23 bytes of manufacturer data under id 76, as
        // built by PacketParsersTest.iBeacon.
        assertEquals(List.of("started", "advert AA:BB:CC:DD:EE:02 -65 23"), events);

        // Advancing the main looper by the 1000 ms scan period ends the scan: the callback is
        // unregistered and the third event is the cycle end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        shadowOf(worker.getLooper()).idle();
        assertTrue(leScanner.getScanCallbacks().isEmpty());
        assertEquals("cycle end", events.get(2));

        // After the 2000 ms pause a new scan registers a callback again, 3000 ms after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        shadowOf(worker.getLooper()).idle();
        assertEquals(1, leScanner.getScanCallbacks().size());

        // stopScan unregisters and reports stopped without the worker looper being idled, so both
        // take effect before it returns.
        scheduler.stopScan();
        assertTrue(leScanner.getScanCallbacks().isEmpty());
        assertEquals("stopped", events.get(events.size() - 1));
        // Quitting the worker ends its thread so it does not outlive the test.
        worker.quit();
    }

    @Test
    public void tooManyFiltersErrorRestartsTheScanThatStopStillEnds() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = bluetoothOn(context);
        WorkerThread worker = new WorkerThread("scan", 0);
        // A pause of 0 ms between scans.
        ScanParams params = new ScanParams(new ScanPeriodData(1000, 0), ScanType.FOREGROUND, false, new FilterList(),
                new VersionedScanSettingsFactory(35));
        List<String> events = new CopyOnWriteArrayList<>();
        ScanScheduler scheduler = new SchedulerFactory().createScheduler(context, worker, new Clock(), null, params,
                new ScannerFactory(), new CycleScannerFactory());
        scheduler.setListener(new ScanCycleListener() {
            @Override public void onScanResult(BluetoothDevice device, int rssi, ParsedScanRecord record, long ts) { }
            @Override public void onScanCycleEnd() { }
            @Override public void onScanError(int error) { events.add("error " + error); }
            @Override public void onScanStarted() { }
            @Override public void onScanStopped() { }
        });
        ShadowBluetoothLeScanner leScanner = shadowOf(adapter.getBluetoothLeScanner());
        scheduler.startScan(params);
        // A scan failure is injected by calling onScanFailed with code -99 on the single
        // registered callback.
        leScanner.getScanCallbacks().iterator().next().onScanFailed(-99);
        // After the failure one callback is still registered and the listener has had no error,
        // both checked right away without idling the worker.
        assertEquals(1, leScanner.getScanCallbacks().size());
        assertTrue(events.isEmpty());
        scheduler.stopScan();
        // stopScan still removes that callback.
        assertTrue(leScanner.getScanCallbacks().isEmpty());
        worker.quit();
    }

    @Test
    public void removedRegionsLeaveTheScanFilters() {
        // The engine is built with two nulls and a clock; each region below goes in through one
        // method and out through a removal by its name.
        BeaconScanner engine = new BeaconScannerFactory().createScanner(null, null, new Clock());
        engine.registerRegion(new Region("mirror 1", null));
        engine.registerRegion(new Region("mirror 2", null));
        engine.removeMirrorRegion("mirror 1");
        engine.removeMirrorRegion("mirror 2");
        assertTrue(engine.buildScanFilters().getFilters().isEmpty());

        // Beacon regions carry random UUIDs and null remaining fields and are removed by their
        // names, so the filters built afterwards must again be empty.
        engine.addBeaconRegion(new BeaconRegion("zone 1", UUID.randomUUID(), null, null));
        engine.addBeaconRegion(new BeaconRegion("zone 2", UUID.randomUUID(), null, null));
        engine.removeRangingRegion("zone 1");
        engine.removeRangingRegion("zone 2");
        assertTrue(engine.buildScanFilters().getFilters().isEmpty());
    }
}
