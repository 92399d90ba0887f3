/*
 * Checks zone sync and beacon notifications under MyApplication, with a static MockWebServer
 * shared by the whole class. Its dispatcher answers only paths ending in "/zones/", and only while
 * `failing` is false. Every other request gets a 500. The zone list it serves holds three entries:
 * two repeat id 1 and one uses another beacon UUID. The tests expect that list to become exactly
 * one stored Abeaconzone row, and they re-run private start-up steps by reflection. The first test
 * covers repeat syncs and the failure toast. The second scans beacon adverts and expects a
 * notification only for the stored zone's beaconid.
 */
package britevia.punkmkt.com.britevia;

import static app.beacon.parser.PacketParsersTest.iBeacon;
import static app.scan.scheduling.ScanCycleTest.advertise;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import britevia.punkmkt.com.britevia.model.Abeaconzone;
import com.estimote.coresdk.service.BeaconManagerTest;
import com.orm.SugarRecord;
import java.util.List;
import java.util.UUID;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Zone sync and zone notifications as MyApplication runs them at start-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ZoneBeaconsTest {
    /**
     * Beacon UUID of the zone that should be stored. The second test advertises this UUID under
     * two beacon ids.
     */
    static final String UUID_ = "494F0567-0263-4F99-8C69-8A972F2752D8";
    static MockWebServer server;
    /**
     * Volatile because the dispatcher reads it on the server's thread while test methods set it.
     */
    static volatile boolean failing;

    @BeforeClass
    public static void serveZones() throws Exception {
        server = ParkApi.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A 500 for any other path, or while `failing` is set, lets the sync test trigger
                // the app's no-connection toast.
                if (failing || !request.getPath().endsWith("/zones/")) {
                    return new MockResponse().setResponseCode(500);
                }
                // Entries one and three are the same zone, so storing both would give two rows
                // where the tests expect one.
                return new MockResponse().setBody("["
                        + "{\"id\":1,\"title\":\"Aviario\",\"description\":\"Aves del mundo\",\"beacon\":\"" + UUID_ + "\",\"beaconid\":7},"
                        + "{\"id\":2,\"title\":\"Otro\",\"description\":\"x\",\"beacon\":\"B9407F30-F5F8-466E-AFF9-25556B57FE6D\",\"beaconid\":8},"
                        + "{\"id\":1,\"title\":\"Aviario\",\"description\":\"Aves del mundo\",\"beacon\":\"" + UUID_ + "\",\"beaconid\":7}]");
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        server.shutdown();
        // Static state outlives the class, so the flag is reset here even if a test stopped before
        // clearing it.
        failing = false;
    }

    @After
    public void dropAnalyticsSink() throws Exception {
        // Runs after each test so the sink held by BeaconManagerTest does not carry into the next
        // one.
        BeaconManagerTest.dropSink();
    }

    static List<Abeaconzone> zones() {
        // Reads every Abeaconzone row through Sugar ORM; tests use the count and the first row.
        return SugarRecord.listAll(Abeaconzone.class);
    }

    /** Runs one of MyApplication's start-up steps again, as the next launch would. */
    static void run(String step) throws Exception {
        // getDeclaredMethod also finds private no-argument methods, and setAccessible lets them be
        // invoked. The step runs on the live application instance, so it shares the state the
        // launch built.
        java.lang.reflect.Method method = MyApplication.class.getDeclaredMethod(step);
        method.setAccessible(true);
        method.invoke(RuntimeEnvironment.getApplication());
    }

    @Test
    public void syncStoresTheAppsZonesOnceAndToastsOnFailure() throws Exception {
        // No explicit call is needed: the application's own start-up sync fills the table.
        ParkApi.waitFor(() -> zones().size() == 1);
        Abeaconzone zone = zones().get(0);
        assertEquals("Aviario", zone.getName());
        assertEquals(Integer.valueOf(7), zone.getBeaconid());
        // A second sync must not add rows. Request count 2 means the start-up request plus this
        // one, and the sleep gives the store time to finish before the count is checked.
        run("loadZones");
        ParkApi.waitFor(() -> server.getRequestCount() >= 2);
        Thread.sleep(200);
        ParkApi.waitFor(() -> true);
        assertEquals(1, zones().size());
        // Set just before the sync so the dispatcher answers 500, and cleared once the toast
        // appears.
        failing = true;
        run("loadZones");
        ParkApi.waitFor(() -> ShadowToast.getLatestToast() != null);
        failing = false;
        assertEquals("¡Necesitas conexión a internet para que la Aplicación funcione correctamente!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void advertOfAStoredZonesBeaconPostsItsNotification() throws Exception {
        ParkApi.waitFor(() -> zones().size() == 1);
        Context context = RuntimeEnvironment.getApplication();
        // Helper from ScanCycleTest that switches Bluetooth on and returns the adapter that the
        // adverts go through.
        BluetoothAdapter adapter = app.scan.scheduling.ScanCycleTest.bluetoothOn(context);
        run("setupBeacons");
        // Each poll idles the beacon worker looper, because a scan callback is only registered
        // once that looper has run setupBeacons' work.
        ParkApi.waitFor(() -> {
            shadowOf(BeaconManagerTest.workerLooper()).idle();
            return !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty();
        });
        NotificationManager notifications = context.getSystemService(NotificationManager.class);

        // Same UUID but beacon id 8: no stored zone has that beaconid, so nothing may be posted.
        advertise(adapter, "AA:BB:CC:DD:EE:08", -60, iBeacon(UUID.fromString(UUID_), 1, 8));
        shadowOf(BeaconManagerTest.workerLooper()).idle();
        ParkApi.waitFor(() -> true);
        assertEquals(0, shadowOf(notifications).size());

        // Beacon id 7 matches the stored zone, which should post one notification.
        advertise(adapter, "AA:BB:CC:DD:EE:07", -60, iBeacon(UUID.fromString(UUID_), 1, 7));
        shadowOf(BeaconManagerTest.workerLooper()).idle();
        ParkApi.waitFor(() -> shadowOf(notifications).size() == 1);
        // The notification id is the zone's beaconid, 7.
        Notification notification = shadowOf(notifications).getNotification(7);
        assertEquals("Aviario", shadowOf(notification).getContentTitle());
        assertEquals("Aves del mundo", shadowOf(notification).getBigText());
        assertEquals("BEACONS", notification.getChannelId());
        // Masking with FLAG_ONLY_ALERT_ONCE checks that this bit is set, whatever other flags
        // hold.
        assertEquals(Notification.FLAG_ONLY_ALERT_ONCE, notification.flags & Notification.FLAG_ONLY_ALERT_ONCE);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Id 8 belongs to the unstored zone and must have no notification.
        assertNull(shadowOf(notifications).getNotification(8));
    }
}
