/*
 * Runs beacon monitoring and ranging end to end under Robolectric. Setup turns the Bluetooth
 * adapter on, connects a BeaconManager and waits for its ready callback. Each test then pushes
 * iBeacon adverts into the shadow scanner with advertise and moves time forward with settle. The
 * listeners write every callback into events as a plain string, so the asserts check the whole
 * callback sequence in order.
 */
package com.estimote.coresdk.service;

import static app.beacon.parser.PacketParsersTest.iBeacon;
import static app.scan.scheduling.ScanCycleTest.advertise;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.HandlerThread;
import android.os.Looper;
import app.beacon.model.BeaconRegion;
import app.scan.scheduling.ScanCycleTest;
import britevia.punkmkt.com.britevia.ParkApi;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Monitoring and ranging through the whole chain, from adverts handed to the shadow LE scanner. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BeaconManagerTest {
    static final UUID UUID_ = UUID.fromString("494F0567-0263-4F99-8C69-8A972F2752D8");
    /**
     * Holds one string per callback in arrival order; the first entry is always the "ready" added
     * by connect in setUp.
     */
    final List<String> events = new ArrayList<>();
    BluetoothAdapter adapter;
    BeaconManager manager;

    @Before
    public void connect() {
        adapter = ScanCycleTest.bluetoothOn(RuntimeEnvironment.getApplication());
        manager = new BeaconManager(RuntimeEnvironment.getApplication());
        manager.connect(() -> events.add("ready"));
        // The tests must not start until the ready callback has run, so setUp blocks here until
        // "ready" appears.
        ParkApi.waitFor(() -> events.contains("ready"));
    }

    /** The analytics sink is a process-wide singleton bound to one test's application: drop it. */
    @After
    public void dropAnalyticsSink() throws Exception {
        dropSink();
    }

    /**
     * Uses reflection to clear the static instance field of LocationEventSink, so the next test
     * creates a new sink for its own application; it throws if that class or field does not exist.
     */
    public static void dropSink() throws Exception {
        java.lang.reflect.Field instance = Class.forName("analytics.events.LocationEventSink").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The looper of the newest beacon worker thread. */
    public static Looper workerLooper() {
        HandlerThread newest = null;
        // Threads from earlier tests can still be alive under the same name, so the loop keeps the
        // "BeaconService" HandlerThread with the highest id, which is the one created last.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "BeaconService".equals(thread.getName())
                    && (newest == null || thread.getId() > newest.getId())) {
                newest = (HandlerThread) thread;
            }
        }
        // When no such thread exists, newest is still null and this line throws a
        // NullPointerException.
        return newest.getLooper();
    }

    /** Lets the worker thread run what is due, then the main looper. */
    void settle(long millis) {
        // Advances the clock by millis while running main-thread tasks that fall due. The worker
        // then runs what has become due on its own looper, and the main looper is drained again to
        // deliver whatever the worker posted back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(workerLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void monitoringEntersOnItsBeaconOnlyAndExitsWhenItIsGone() {
        manager.setMonitoringListener(new MonitoringListener() {
            @Override public void onExitedRegion(BeaconRegion region) { events.add("exit " + region.getIdentifier()); }
            @Override public void onEnteredRegion(BeaconRegion region, List<app.estimote.packet.BeaconRegion> beacons) {
                events.add("enter " + region.getIdentifier() + " minor " + beacons.get(0).getMinor());
            }
        });
        // Major is null and minor is 7, so only adverts with this UUID and minor 7 belong to the
        // region.
        manager.startMonitoring(new BeaconRegion("zone", UUID_, null, 7));
        settle(0);
        // This advert has major 1 and minor 8. It does not match minor 7, so the assert below
        // still sees only "ready".
        advertise(adapter, "AA:BB:CC:DD:EE:03", -60, iBeacon(UUID_, 1, 8));
        settle(0);
        assertEquals(List.of("ready"), events);
        advertise(adapter, "AA:BB:CC:DD:EE:04", -60, iBeacon(UUID_, 1, 7));
        settle(0);
        assertEquals(List.of("ready", "enter zone minor 7"), events);
        // 10 s after the last advert the region is still occupied. Only after 41 s in total does
        // "exit zone" appear.
        settle(10_000);
        assertEquals(2, events.size());
        settle(31_000);
        assertEquals(List.of("ready", "enter zone minor 7", "exit zone"), events);
    }

    @Test
    public void rangingReportsTheRegionsBeaconsEachCycle() {
        List<List<app.estimote.packet.BeaconRegion>> ranged = new ArrayList<>();
        manager.setRangingListener((region, beacons) -> ranged.add(beacons));
        // With major and minor both null, any beacon carrying UUID_ belongs to this region.
        manager.startRanging(new BeaconRegion("near", UUID_, null, null));
        settle(0);
        advertise(adapter, "AA:BB:CC:DD:EE:05", -60, iBeacon(UUID_, 3, 4));
        // This advert has a random UUID, so it must not show up in the ranged list.
        advertise(adapter, "AA:BB:CC:DD:EE:06", -80, iBeacon(UUID.randomUUID(), 3, 5));
        settle(1000);
        assertEquals(1, ranged.size());
        assertEquals(1, ranged.get(0).size());
        assertEquals(4, ranged.get(0).get(0).getMinor());
        // The beacon is not heard again during these 3 s, so the latest ranging cycle reports an
        // empty list.
        settle(3000);
        assertTrue(ranged.get(ranged.size() - 1).isEmpty());
    }
}
