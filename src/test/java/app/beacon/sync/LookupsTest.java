/*
 * Tests three cloud lookups. A secure beacon looked up by two waiters at once is fetched with one
 * request. A nearable whose profile request fails still reaches its listener with unknown colour
 * and type, and an update is then sent. An Eddystone EID is resolved through the proximity API,
 * and a failed request yields a fallback device. Each test starts its own server from an address
 * setting and assigns it to server, which tearDown then shuts down.
 */
package app.beacon.sync;

import static adapters.CloudServer.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import adapters.CloudSdk;
import adapters.CloudServer;
import app.beacon.common.BeaconUuids;
import app.beacon.common.MacAddress;
import app.estimote.packet.BatteryLevel;
import app.estimote.packet.BeaconKey;
import app.estimote.packet.BeaconRegion;
import app.estimote.packet.EddystoneDevice;
import app.estimote.packet.FirmwareType;
import app.estimote.packet.Nearable;
import app.support.bytes.ByteSlice;
import britevia.punkmkt.com.britevia.ParkApi;
import com.beacon.sdk.service.data.NearableColor;
import com.beacon.sdk.service.data.NearableType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import settings.advertising.AdvertisedIdKind;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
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
public class LookupsTest {

    private static final byte[] EID = {1, 2, 3, 4, 5, 6, 7, 8};
    private final List<Object> results = new ArrayList<Object>();
    private MockWebServer server;

    @Before
    public void setUp() {
        // The singleton SDK is initialised before each test, and the servers are started later
        // inside the tests.
        CloudSdk.getInstance().initialize(RuntimeEnvironment.getApplication(), "app", "token");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void secureBeaconIsLookedUpOnceForTwoWaiters() throws Exception {
        server = CloudServer.start("beacons.cloudUrl");
        server.enqueue(json("{\"identifier\":\"b1\",\"uuid\":\"494F0567-0263-4F99-8C69-8A972F2752D8\",\"major\":3,\"minor\":4}"));
        SecureBeaconManager manager = new SecureBeaconManager();
        BeaconRegion secure = new BeaconRegion(BeaconUuids.SECURE_UUID, null, 1, 2, -59, -70, new Date());

        manager.fetchSecureBeacon(secure, results::add);
        manager.fetchSecureBeacon(secure, results::add);
        ParkApi.waitFor(() -> results.size() == 2);

        assertEquals(1, server.getRequestCount());
        assertEquals("/v1/beacons/" + BeaconUuids.SECURE_UUID + ":1:2", server.takeRequest().getPath());
        // The resolved region takes the UUID and minor from the reply, not from the secure UUID
        // with 1:2 that was asked for.
        BeaconRegion resolved = (BeaconRegion) results.get(1);
        assertEquals(UUID.fromString("494f0567-0263-4f99-8c69-8a972f2752d8"), resolved.getProximityUuid());
        assertEquals(4, resolved.getMinor());
    }

    @Test
    public void failedProfileLookupReachesTheListenerAsUnknown() throws Exception {
        server = CloudServer.start("beacons.cloudUrl");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every GET fails with 500, and any other method gets an empty JSON object, so the
                // profile fetch fails while the follow-up update succeeds.
                return request.getMethod().equals("GET") ? new MockResponse().setResponseCode(500) : json("{}");
            }
        });
        Nearable nearable = new Nearable("0123456789abcdef", null, FirmwareType.APP, "D3.4", "A1.0", "SA1.0",
                0, new Date(), -70, false, 0, 0, -1, 1, 2, BatteryLevel.HIGH, AdvertisedIdKind.LEVEL_4);

        new ProfileManager().fetchProfile(nearable, results::add);
        ParkApi.waitFor(() -> results.size() == 1);

        // The failed fetch sets colour and type on the nearable itself to UNKNOWN before the
        // listener is called.
        assertEquals(NearableColor.UNKNOWN, nearable.color);
        assertEquals(NearableType.UNKNOWN, nearable.nearableType);
        RecordedRequest update = server.takeRequest(5, TimeUnit.SECONDS);
        // The order of the two requests is not fixed, so when the first recorded request is not
        // the PUT, the next one is taken.
        update = update.getMethod().equals("PUT") ? update : server.takeRequest(5, TimeUnit.SECONDS);
        // The update sends the nearable's identifier together with the two flags set to true.
        assertEquals("{\"identifier\":\"0123456789abcdef\",\"temperatureZero\":true,\"stationary\":true}",
                update.getBody().readUtf8());
    }

    @Test
    public void eidIsResolvedThroughTheProximityApiAndFailuresStillReachTheListener() throws Exception {
        server = CloudServer.start("proximitybeacon.baseUrl");
        // The first lookup gets a beacon list with a description, and the second gets a 503.
        server.enqueue(json("{\"beacons\":[{\"beaconName\":\"beacons/4!0102\",\"description\":\"gate\"}]}"));
        server.enqueue(new MockResponse().setResponseCode(503));
        DeviceFetcher fetcher = new DeviceFetcher();
        MacAddress mac = MacAddress.fromString("AA:BB:CC:DD:EE:FF");

        fetcher.fetchDevice(new BeaconKey(mac, (byte) -20, -60, ByteSlice.of(EID, 0, 8)), results::add);
        ParkApi.waitFor(() -> results.size() == 1);
        RecordedRequest request = server.takeRequest();
        // The API key is passed as a query parameter.
        assertEquals("/v1beta1/beaconinfo:getforobserved?key=test-key", request.getPath());
        JsonObject id = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject()
                .getAsJsonArray("observations").get(0).getAsJsonObject().getAsJsonObject("advertisedId");
        assertEquals("eddystone_eid", id.get("type").getAsString());
        // The EID bytes are sent as a string inside advertisedId, checked here against a fixed
        // encoded value.
        assertEquals("AQIDBAUGBwg=", id.get("id").getAsString());
        EddystoneDevice device = (EddystoneDevice) results.get(0);
        assertEquals("gate", device.ephemeralId.beaconInfo.description);

        byte[] other = {9, 9, 9, 9, 9, 9, 9, 9};
        // A different EID sends a new request, which gets the queued 503 instead of the earlier
        // answer.
        fetcher.fetchDevice(new BeaconKey(mac, (byte) -20, -60, ByteSlice.of(other, 0, 8)), results::add);
        ParkApi.waitFor(() -> results.size() == 2);
        EddystoneDevice fallback = (EddystoneDevice) results.get(1);
        // When the lookup fails, the listener still gets a device with no beacon info, carrying
        // the EID bytes it was asked about.
        assertNull(fallback.ephemeralId.beaconInfo);
        assertEquals(9, fallback.ephemeralId.eid[0]);
    }
}
