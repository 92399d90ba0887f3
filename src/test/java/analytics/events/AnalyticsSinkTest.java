/*
 * Tests the analytics path. Ranged beacons become stored events, but only for beacons on the owned
 * list fetched from the cloud. The tests also cover flush, which fetches that list, a batch upload
 * that starts at the hundredth event and then empties the store, and the store's cap of 1000
 * events. Before each test setUp queues one owned-devices reply listing only major 7, minor 1, so
 * the first GET /v1/beacons of every test receives it. The store here is a separate instance, and
 * the tests read the sink's writes through it.
 */
package analytics.events;

import static adapters.CloudServer.json;
import static app.beacon.parser.PacketParsersTest.iBeacon;
import static app.scan.scheduling.ScanCycleTest.advertise;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import adapters.CloudServer;
import app.beacon.proximity.ProximityZone;
import app.estimote.packet.BeaconRegion;
import app.scan.scheduling.ScanCycleTest;
import britevia.punkmkt.com.britevia.ParkApi;
import callbacks.ResultCallback;
import com.estimote.coresdk.service.BeaconManager;
import com.estimote.coresdk.service.BeaconManagerTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import sdk.error.SdkException;
import vendor.beacons.core.cloud.model.AnalyticsEvent;
import vendor.beacons.core.cloud.model.PlaceType;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsSinkTest {

    private static final UUID UUID_1 = UUID.fromString("494f0567-0263-4f99-8c69-8a972f2752d8");

    /**
     * Only minor 1 is owned, so sightings of minor 2 must never be stored.
     */
    private static final String OWNED = "[{\"identifier\":\"b1\",\"uuid\":\"" + UUID_1 + "\",\"major\":7,\"minor\":1}]";
    private MockWebServer server;
    private EventStore store;

    private static BeaconRegion beacon(int minor) {
        return new BeaconRegion(UUID_1, null, 7, minor, -59, -70, new Date());
    }

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start("beacons.cloudUrl");
        server.enqueue(json(OWNED));
        store = new SqliteEventStore(RuntimeEnvironment.getApplication());
        // Called both before and after each test so that no sink state carries from one test to
        // the next.
        BeaconManagerTest.dropSink();
    }

    @After
    public void tearDown() throws Exception {
        BeaconManagerTest.dropSink();
        server.shutdown();
    }

    @Test
    public void rangedOwnedBeaconsLandInTheStore() throws Exception {
        BluetoothAdapter adapter = ScanCycleTest.bluetoothOn(RuntimeEnvironment.getApplication());
        BeaconManager manager = new BeaconManager(RuntimeEnvironment.getApplication());
        manager.connect(() -> { });
        manager.setRangingListener((region, beacons) -> { });
        // Ranging covers any major and minor under UUID_1, so both advertised beacons are ranged
        // and the owned-list filter alone decides what is stored.
        manager.startRanging(new app.beacon.model.BeaconRegion("zone", UUID_1, null, null));
        // Runs up to 50 scan cycles until the first event is stored. Each cycle advertises an
        // owned beacon and an unowned one, advances the main looper by one second, and sleeps
        // briefly so the network thread can deliver the owned list.
        for (int cycle = 0; store.size() == 0; cycle++) {
            assertTrue("no event stored", cycle < 50);
            shadowOf(BeaconManagerTest.workerLooper()).idle();
            advertise(adapter, "AA:BB:CC:DD:EE:01", -60, iBeacon(UUID_1, 7, 1));
            advertise(adapter, "AA:BB:CC:DD:EE:02", -60, iBeacon(UUID_1, 7, 2));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            shadowOf(BeaconManagerTest.workerLooper()).idle();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one request reaches the server, the owned-devices fetch.
        assertEquals("GET /v1/beacons HTTP/1.1", server.takeRequest().getRequestLine());
        for (AnalyticsEvent event : store.read(1000)) {
            // Every stored event is for minor 1, which shows the sighting of minor 2 was filtered
            // out.
            assertEquals(UUID_1 + ":7:1", event.region);
        }
    }

    @Test
    public void flushFetchesOwnedDevicesAndCallsBackWhenTestAndDebugModeAreOff() throws Exception {
        LocationEventSink sink = (LocationEventSink) new AnalyticsSinkFactory()
                .getLocationAnalytics(RuntimeEnvironment.getApplication());
        List<Object> results = new CopyOnWriteArrayList<>();
        sink.flush(new ResultCallback<Void>() {
            @Override public void onSuccess(Void result) { results.add("owned"); }
            @Override public void onFailure(SdkException e) { results.add(e); }
        });
        ParkApi.waitFor(() -> !results.isEmpty());
        assertEquals(Collections.singletonList("owned"), results);
        // After flush succeeds, the tracked set holds the one owned beacon from the queued reply.
        assertTrue(sink.trackedBeacons.contains(beacon(1)));
    }

    @Test
    public void eventsAreSentInABatchThatEmptiesTheStore() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(204));
        LocationEventSink sink = (LocationEventSink) new AnalyticsSinkFactory()
                .getLocationAnalytics(RuntimeEnvironment.getApplication());
        // The first event sets off the owned-devices fetch. The counts below show this event is
        // never stored: 99 events follow, and the upload holds 100 with exactly one "far".
        sink.logEvent(beacon(1), ProximityZone.NEAR);
        assertEquals("GET /v1/beacons HTTP/1.1", server.takeRequest(5, TimeUnit.SECONDS).getRequestLine());
        // The test waits until the owned list is loaded and no flush is running, so the next
        // events are kept and not dropped.
        ParkApi.waitFor(() -> sink.trackedBeacons != null && !sink.flushing);

        for (int i = 0; i < 99; i++) {
            sink.logEvent(beacon(1), ProximityZone.IMMEDIATE);
        }
        assertEquals(99, store.size());
        // This is the hundredth stored event, and it sets off the upload, which gets the 204
        // queued at the start of the test.
        sink.logEvent(beacon(1), ProximityZone.FAR);

        RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /v1/analytics/events HTTP/1.1", upload.getRequestLine());
        JsonArray events = JsonParser.parseString(upload.getBody().readUtf8()).getAsJsonArray();
        assertEquals(100, events.size());
        int far = 0;
        for (int i = 0; i < 100; i++) {
            JsonObject event = events.get(i).getAsJsonObject();
            assertEquals(UUID_1 + ":7:1", event.get("region").getAsString());
            far += event.get("eventType").getAsString().equals("far") ? 1 : 0;
        }
        assertEquals(1, far);
        // The store empties only after the upload succeeds, so the test waits for it instead of
        // asserting at once.
        ParkApi.waitFor(() -> store.size() == 0);
    }

    @Test
    public void storeKeepsTheNewestThousandEvents() {
        // Inserts 1001 events with timestamps 1 to 1001; with a cap of 1000, one has to go.
        for (int i = 1; i <= 1001; i++) {
            AnalyticsEvent event = new AnalyticsEvent();
            event.timestamp = i;
            event.region = "r" + i;
            event.eventType = PlaceType.NEAR;
            store.insert(event);
        }
        assertEquals(1000, store.size());
        // read returns the oldest event first. Getting "r2" shows that "r1", the oldest, was
        // evicted and that eventType survives the round trip through the store.
        AnalyticsEvent oldest = store.read(1).get(0);
        assertEquals("r2", oldest.region);
        assertEquals(PlaceType.NEAR, oldest.eventType);
    }
}
