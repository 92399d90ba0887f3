/*
 * Tests the cloud SDK against a mock server. It checks the request line, the Authorization header
 * and the body of each call, the parsed reply or error that reaches the callback, and the JSON
 * form each Gson adapter reads and writes. Dates are checked as UTC while the default zone is
 * moved away from UTC, and one Gson is used from several threads at once. Each test starts a fresh
 * server from the address setting and then initialises the singleton SDK. Callbacks append to
 * results in the order they arrive, and next() pairs one recorded request with the first result
 * added after it.
 */
package adapters;

import static adapters.CloudServer.json;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.beacon.common.MacAddress;
import app.model.DeviceId;
import britevia.punkmkt.com.britevia.ParkApi;
import callbacks.ResultCallback;
import com.beacon.sdk.service.data.BeaconResponse;
import com.beacon.sdk.service.data.NearableColor;
import com.beacon.sdk.service.data.NearableType;
import com.beacon.sdk.service.data.ProfileResponse;
import com.beacons.android.cloud.model.BroadcastingScheme;
import com.beacons.android.cloud.model.Namespace;
import com.beacons.android.cloud.model.SleepMode;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import sdk.error.SdkException;
import sdk.proximity.core.cloud.telemetry.TelemetryEvent;
import sdk.proximity.core.cloud.telemetry.TelemetryMotion;
import settings.advertising.AdvertisedIdKind;
import vendor.beacons.core.cloud.model.PlaceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudSdkTest {

    /**
     * The replies carry this UUID in upper case while request paths use UUID.toString's lower
     * case, so reading a reply must still give a UUID equal to this one.
     */
    private static final UUID SECURE = UUID.fromString("d0d3fa86-ca76-45ec-9bd9-6af4e0000002");
    private static final String BEACON =
            "{\"identifier\":\"b1\",\"uuid\":\"D0D3FA86-CA76-45EC-9BD9-6AF4E0000002\",\"major\":1,\"minor\":2}";

    private MockWebServer server;
    private CloudSdk sdk;
    /**
     * Successes and SdkException failures go into the same list, so a test casts each entry to the
     * type it expects. The indexes hold only while one call is outstanding at a time.
     */
    private final List<Object> results = new ArrayList<Object>();

    private static TimeZone zone;

    /** The cloud is used from a device whose time zone is not UTC. */
    @BeforeClass
    public static void awayFromUtc() {
        zone = TimeZone.getDefault();
        // The whole class runs under a non-UTC default zone, so a date adapter that fell back to
        // the default zone would shift the expected times; the original zone is restored after the
        // class.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    @AfterClass
    public static void backToTheZone() {
        TimeZone.setDefault(zone);
    }

    @Before
    public void setUp() throws Exception {
        // The server has to be running before initialize, which follows here, so the SDK is set up
        // against the address setting while the server is listening.
        server = CloudServer.start("beacons.cloudUrl");
        sdk = CloudSdk.getInstance();
        sdk.initialize(RuntimeEnvironment.getApplication(), "app", "token");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A single generic callback records both outcomes, so each test can cast its result to
     * whatever type the call returns.
     */
    private <T> ResultCallback<T> collect() {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                results.add(result);
            }

            @Override
            public void onFailure(SdkException e) {
                results.add(e);
            }
        };
    }

    /**
     * Blocks for up to five seconds for the next request, checks its request line and the fixed
     * Basic Authorization header, then waits for one more callback. With two results already
     * stored, it waits for a third and returns results.get(2).
     */
    private Object next(String requestLine) throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(requestLine, request.getRequestLine());
        assertEquals("Basic YXBwOnRva2Vu", request.getHeader("Authorization"));
        // The size is read before waiting, so the method returns the first result that arrives
        // after this request and not an older one.
        int count = results.size();
        ParkApi.waitFor(() -> results.size() > count);
        return results.get(count);
    }

    @Test
    public void eachCallSendsItsRequestAndParsesTheReply() throws Exception {
        server.enqueue(json(BEACON));
        sdk.fetchBeacon(SECURE, 1, 2, collect());
        // The beacon path is uuid:major:minor, here SECURE:1:2.
        BeaconResponse beacon = (BeaconResponse) next("GET /v1/beacons/" + SECURE + ":1:2 HTTP/1.1");
        assertEquals(SECURE, beacon.uuid);
        assertEquals(2, beacon.minor);

        // The reply spells the colour "Mint", and the assertion shows it is read as MINT_COCKTAIL.
        server.enqueue(json("{\"identifier\":\"n1\",\"color\":\"Mint\",\"type\":\"dog\"}"));
        sdk.fetchNearableProfile("n1", collect());
        ProfileResponse profile = (ProfileResponse) next("GET /v1/beacons/n1 HTTP/1.1");
        assertEquals(NearableColor.MINT_COCKTAIL, profile.color);
        assertEquals(NearableType.DOG, profile.type);

        ProfileResponse update = new ProfileResponse();
        update.identifier = "n1";
        update.stationary = true;
        server.enqueue(json("{\"identifier\":\"n1\",\"type\":\"Dog\"}"));
        // The PUT path comes from this DeviceId and not from update.identifier.
        sdk.updateNearableProfile(DeviceId.fromString("0123456789abcdef"), update, collect());
        // The request is taken directly instead of through next() because its body has to be read.
        RecordedRequest put = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("PUT /v1/beacons/0123456789abcdef HTTP/1.1", put.getRequestLine());
        // Only the fields set on update appear in the body; unset fields are left out.
        assertEquals("{\"identifier\":\"n1\",\"stationary\":true}", put.getBody().readUtf8());
        // Three results are expected by this point: the beacon, the profile and this update.
        ParkApi.waitFor(() -> results.size() == 3);
        assertEquals(NearableType.UNKNOWN, ((ProfileResponse) results.get(2)).type);

        server.enqueue(json("[" + BEACON + "]"));
        sdk.fetchOwnedDevices(collect());
        List<?> owned = (List<?>) next("GET /v1/beacons HTTP/1.1");
        assertEquals(1, ((BeaconResponse) owned.get(0)).major);

        // A 404 with a message body reaches onFailure, and the SdkException carries the HTTP
        // status as errorCode.
        server.enqueue(json("{\"message\":\"no such beacon\"}").setResponseCode(404));
        sdk.fetchBeacon(SECURE, 1, 3, collect());
        assertEquals(404, ((SdkException) next("GET /v1/beacons/" + SECURE + ":1:3 HTTP/1.1")).errorCode);

        TelemetryEvent event = new TelemetryEvent();
        event.motion = new TelemetryMotion();
        event.motion.previousMotionDuration = 5;
        server.enqueue(new MockResponse().setResponseCode(204));
        // The telemetry call takes no callback, so only the outgoing request is checked; the reply
        // is an empty 204.
        sdk.sendTelemetry(Collections.singletonList(event));
        RecordedRequest telemetry = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /v1/telemetry HTTP/1.1", telemetry.getRequestLine());
        // The body is a JSON array of the events, and inside each event only the fields that were
        // set are written.
        assertEquals("[{\"motion\":{\"previousMotionDuration\":5}}]", telemetry.getBody().readUtf8());
    }

    /**
     * Covers each adapter that createGson registers, including how it reacts to unknown names.
     * Unknown colour strings read as UNKNOWN, unknown namespaces read as ESTIMOTE_DEFAULT, and an
     * unknown broadcasting scheme throws.
     */
    @Test
    public void adaptersReadAndWriteTheirValues() {
        Gson gson = CloudSdk.createGson();
        assertEquals("\"D0D3FA86-CA76-45EC-9BD9-6AF4E0000002\"", gson.toJson(SECURE));
        assertEquals(SECURE, gson.fromJson("\"D0D3FA86-CA76-45EC-9BD9-6AF4E0000002\"", UUID.class));
        assertEquals("\"lemon\"", gson.toJson(NearableColor.LEMON_TART));
        assertEquals(NearableColor.UNKNOWN, gson.fromJson("\"plum\"", NearableColor.class));
        assertEquals("\"generic\"", gson.toJson(NearableType.GENERIC));
        // Sleep modes read from display text such as "Motion Only", and FLIP_TO_SLEEP writes as
        // "flip to stop".
        assertEquals(SleepMode.MOTION_ONLY, gson.fromJson("\"Motion Only\"", SleepMode.class));
        assertEquals("\"flip to stop\"", gson.toJson(SleepMode.FLIP_TO_SLEEP));
        assertEquals(Namespace.EDDYSTONE_UID, gson.fromJson("\"eddystone_uid\"", Namespace.class));
        assertEquals(Namespace.ESTIMOTE_DEFAULT, gson.fromJson("\"other\"", Namespace.class));
        assertEquals(BroadcastingScheme.IBEACON, gson.fromJson(gson.toJson(BroadcastingScheme.IBEACON), BroadcastingScheme.class));
        // The AssertionError is thrown inside the try block but is not a JsonParseException, so it
        // escapes the catch and fails the test when no exception was thrown.
        try {
            gson.fromJson("\"morse\"", BroadcastingScheme.class);
            throw new AssertionError("unknown scheme read");
        } catch (JsonParseException expected) {
        }
        // Advertised id kinds are written and read as bare JSON numbers, not strings.
        assertEquals("4", gson.toJson(AdvertisedIdKind.LEVEL_4));
        assertEquals(AdvertisedIdKind.LEVEL_8, gson.fromJson("8", AdvertisedIdKind.class));
        assertEquals("\"near\"", gson.toJson(PlaceType.NEAR));
        assertEquals(PlaceType.FAR, gson.fromJson("\"far\"", PlaceType.class));
        DeviceId id = DeviceId.fromString("0123456789abcdef");
        assertEquals(id, gson.fromJson(gson.toJson(id), DeviceId.class));
        MacAddress mac = MacAddress.fromString("AA:BB:CC:DD:EE:FF");
        assertEquals(mac, gson.fromJson(gson.toJson(mac), MacAddress.class));
        // Dates use ISO-8601 with milliseconds and a Z suffix, and the round trip must reproduce
        // the same text exactly.
        Date date = gson.fromJson("\"2020-01-02T03:04:05.678Z\"", Date.class);
        assertEquals("\"2020-01-02T03:04:05.678Z\"", gson.toJson(date));
    }

    @Test
    public void datesAreUtcAndReadAndWrittenOnSeveralThreadsAtOnce() throws Exception {
        Gson gson = CloudSdk.createGson();
        // Pins the instant as epoch milliseconds, so a reading made in the default Tokyo zone
        // would fail here.
        assertEquals(1577934245678L, gson.fromJson("\"2020-01-02T03:04:05.678Z\"", Date.class).getTime());
        assertEquals("\"2020-01-02T03:04:05.678Z\"", gson.toJson(new Date(1577934245678L)));
        // Four threads share the one Gson instance, so any shared formatter inside the date
        // adapter is used by several threads at once.
        ExecutorService threads = Executors.newFixedThreadPool(4);
        List<Future<?>> runs = new ArrayList<Future<?>>();
        for (int t = 0; t < 4; t++) {
            runs.add(threads.submit(() -> {
                // Each thread makes 2000 round trips. Every step adds one day plus 7 ms, so the
                // date and the millisecond part both change from one step to the next.
                for (long time = 1577934245678L; time < 1577934245678L + 2000L * 86_400_007L; time += 86_400_007L) {
                    assertEquals(time, gson.fromJson(gson.toJson(new Date(time)), Date.class).getTime());
                }
                return null;
            }));
        }
        for (Future<?> run : runs) {
            // get() rethrows any assertion failure from a worker thread, so a failed run fails the
            // test.
            run.get();
        }
        threads.shutdown();
    }
}
