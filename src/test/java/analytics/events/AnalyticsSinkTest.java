package analytics.events;

import static adapters.CloudServer.json;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import adapters.CloudServer;
import app.beacon.proximity.ProximityZone;
import app.estimote.packet.BeaconRegion;
import britevia.punkmkt.com.britevia.ParkApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import sdk.config.SdkConfig;
import vendor.beacons.core.cloud.model.AnalyticsEvent;
import vendor.beacons.core.cloud.model.PlaceType;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsSinkTest {

    private static final UUID UUID_1 = UUID.fromString("494f0567-0263-4f99-8c69-8a972f2752d8");

    private static BeaconRegion beacon(int minor) {
        return new BeaconRegion(UUID_1, null, 7, minor, -59, -70, new Date());
    }

    @Test
    public void ownedBeaconEventsAreStoredAndSentInABatchThatEmptiesTheStore() throws Exception {
        MockWebServer server = CloudServer.start("beacons.cloudUrl");
        SdkConfig.setTestMode(true);
        SdkConfig.setDebugMode(true);
        server.enqueue(json("[{\"identifier\":\"b1\",\"uuid\":\"" + UUID_1 + "\",\"major\":7,\"minor\":1}]"));
        server.enqueue(new MockResponse().setResponseCode(204));
        LocationEventSink sink = (LocationEventSink) new AnalyticsSinkFactory()
                .getLocationAnalytics(RuntimeEnvironment.getApplication());

        sink.logEvent(beacon(1), ProximityZone.NEAR);
        assertEquals("GET /v1/beacons HTTP/1.1", server.takeRequest(5, TimeUnit.SECONDS).getRequestLine());
        ParkApi.waitFor(() -> sink.trackedBeacons != null && !sink.flushing);
        sink.logEvent(beacon(2), ProximityZone.NEAR);
        EventStore store = new SqliteEventStore(RuntimeEnvironment.getApplication());
        assertEquals(0, store.size());

        for (int i = 0; i < 99; i++) {
            sink.logEvent(beacon(1), ProximityZone.IMMEDIATE);
        }
        assertEquals(99, store.size());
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
        ParkApi.waitFor(() -> store.size() == 0);
        server.shutdown();
    }

    @Test
    public void storeKeepsTheNewestThousandEvents() {
        EventStore store = new SqliteEventStore(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 1001; i++) {
            AnalyticsEvent event = new AnalyticsEvent();
            event.timestamp = i;
            event.region = "r" + i;
            event.eventType = PlaceType.NEAR;
            store.insert2(event);
        }
        assertEquals(1000, store.size());
        AnalyticsEvent oldest = store.read(1).get(0);
        assertEquals("r2", oldest.region);
        assertEquals(PlaceType.NEAR, oldest.eventType);
    }
}
