/*
 * Builds advertising bytes by hand, feeds each one to a dispatcher with a device, an RSSI and a
 * scan time, and gathers every packet the listener gets in got. Each test then checks the fields
 * the dispatcher parsed. The nearable test also gets a profile from a mock cloud, and the
 * telemetry tests show that a packet appears only once its header and both sub-frames have
 * arrived. Further tests cover a parcel round trip with null fields, RSSI smoothing and its reset
 * after a gap, and an advert that no parser matches. JUnit creates a new instance for each test,
 * so got starts empty every time.
 */
package app.beacon.parser;

import static adapters.CloudServer.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.SystemClock;
import adapters.CloudServer;
import app.beacon.common.MacAddress;
import app.beacon.dispatch.DispatcherFactory;
import app.beacon.dispatch.PacketDispatcher;
import app.beacon.rssi.device.CacheMode;
import app.beacon.rssi.device.DeviceRssiEstimator;
import app.beacon.rssi.device.EstimatorBuilder;
import app.estimote.packet.BeaconRegion;
import app.estimote.packet.ConfigurableDevice;
import app.estimote.packet.DeviceType;
import app.estimote.packet.EddystoneDevice;
import app.estimote.packet.FirmwareType;
import app.estimote.packet.Nearable;
import app.estimote.packet.Packet;
import app.estimote.packet.PacketType;
import app.model.DeviceId;
import ble.scan.ParsedScanRecord;
import britevia.punkmkt.com.britevia.ParkApi;
import com.beacon.sdk.service.data.NearableColor;
import com.beacon.sdk.service.data.NearableType;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import sdk.proximity.core.model.packet.LocationPacket;
import sdk.proximity.core.model.packet.TelemetryPacket;
import settings.advertising.AdvertisedIdKind;

/** Advert bytes, made here, through the app's dispatcher to the packets its listener receives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PacketParsersTest {
    /**
     * Every packet is fed from this one device, so parsed packets report its address as their MAC.
     */
    static final BluetoothDevice DEVICE = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");

    /** One AD structure: length, type, data. */
    public static byte[] ad(int type, int... data) {
        // The length byte counts the type byte plus the data: three data bytes give a length of 4
        // and a 5-byte array.
        byte[] b = new byte[data.length + 2];
        b[0] = (byte) (data.length + 1);
        b[1] = (byte) type;
        for (int i = 0; i < data.length; i++) b[i + 2] = (byte) data[i];
        return b;
    }

    /**
     * Joins the structures in the order given into one advert.
     */
    public static byte[] advert(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    /** An iBeacon advert (Apple manufacturer data) for the given UUID, major, minor, tx -59. */
    public static byte[] iBeacon(UUID uuid, int major, int minor) {
        // The UUID bytes go in big-endian, most significant half first, followed by major and
        // minor with the high byte first; major 258 gives 1 then 2.
        int[] m = new int[25];
        m[0] = 0x4C; m[2] = 0x02; m[3] = 0x15;
        for (int i = 0; i < 8; i++) {
            m[4 + i] = (int) (uuid.getMostSignificantBits() >>> (56 - 8 * i)) & 0xFF;
            m[12 + i] = (int) (uuid.getLeastSignificantBits() >>> (56 - 8 * i)) & 0xFF;
        }
        m[20] = major >> 8; m[21] = major & 0xFF; m[22] = minor >> 8; m[23] = minor & 0xFF; m[24] = 0xC5;
        return advert(ad(0x01, 0x06), ad(0xFF, m));
    }

    final List<Packet> got = new ArrayList<>();
    final PacketDispatcher dispatcher = new DispatcherFactory().create();

    {
        // Only the packet is kept; the time the listener gets is ignored.
        dispatcher.setListener((packet, time) -> got.add(packet));
    }

    void feed(int rssi, long time, byte[] bytes) {
        // Each fed advert is parsed and wrapped with the shared device, the RSSI and the scan
        // time.
        dispatcher.onScanResult(new RawScanResult(DEVICE, rssi, ParsedScanRecord.parse(bytes), time));
    }

    @Test
    public void iBeaconAdvertBecomesBeaconPacket() {
        UUID uuid = UUID.fromString("494F0567-0263-4F99-8C69-8A972F2752D8");
        feed(-60, 1000, iBeacon(uuid, 258, 7));
        assertEquals(1, got.size());
        BeaconRegion beacon = (BeaconRegion) got.get(0);
        assertEquals(uuid, beacon.getProximityUuid());
        assertEquals(258, beacon.getMajor());
        assertEquals(7, beacon.getMinor());
        assertEquals(-59, beacon.getMeasuredPower());
        assertEquals(PacketType.IBEACON, beacon.type);
        assertEquals("AA:BB:CC:DD:EE:01", beacon.getMacAddress().getAddress());
        // The reported RSSI may differ from the -60 that was fed by 1.
        assertTrue(Math.abs(beacon.getRssi() + 60) <= 1);
    }

    @Test
    public void nearableAdvertBecomesNearableWithItsCloudProfile() throws Exception {
        MockWebServer cloud = CloudServer.start("beacons.cloudUrl");
        // The waiting stops once two packets have arrived: a ConfigurableDevice for the advert,
        // then the Nearable with its profile applied.
        cloud.enqueue(json("{\"color\":\"mint\",\"type\":\"dog\"}"));
        cloud.enqueue(json("{\"color\":\"mint\",\"type\":\"dog\"}"));
        byte[] bytes = advert(ad(0xFF, 0x5D, 0x01, 1, 1, 2, 3, 4, 5, 6, 7, 8, 1, 0x81, 0x40, 0x01, 0x40,
                64, 0, -64, 0x41, 0x05, 0x43));
        feed(-70, 1000, bytes);
        ParkApi.waitFor(() -> got.size() == 2);
        // Requests the server has already recorded can still be taken after shutdown.
        cloud.shutdown();
        // The profile is looked up by the identifier the nearable carries.
        assertEquals("/v1/beacons/0102030405060708", cloud.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals(DeviceType.NEARABLE, ((ConfigurableDevice) got.get(0)).deviceType);
        Nearable n = (Nearable) got.get(1);
        assertEquals(NearableColor.MINT_COCKTAIL, n.color);
        assertEquals(NearableType.DOG, n.nearableType);
        assertEquals("0102030405060708", n.identifier);
        assertEquals(UUID.fromString("d0d3fa86-ca76-45ec-9bd9-6af401020304"), n.region.getProximityUUID());
        assertEquals(Integer.valueOf(0x0506), n.region.getMajor());
        assertEquals(Integer.valueOf(0x0708), n.region.getMinor());
        assertEquals(20.0, n.temperature, 0.001);
        assertTrue(n.moving);
        assertEquals(1000.0, n.xAcceleration, 0.001);
        assertEquals(5, n.currentMotionStateDuration);
        assertEquals(60, n.lastMotionStateDuration);
        assertEquals(FirmwareType.APP, n.firmwareState);
        assertEquals(AdvertisedIdKind.LEVEL_4, n.power);
        assertEquals("D3.2", n.hardwareVersion);
        assertEquals("SA1.0.0", n.firmwareVersion);
        assertEquals(-70, n.rssi);
    }

    @Test
    public void eddystoneUrlAdvertBecomesUrlPacket() {
        byte[] bytes = advert(ad(0x01, 0x06), ad(0x03, 0xAA, 0xFE),
                ad(0x16, 0xAA, 0xFE, 0x10, 0xEB, 0x03, 'z', 'o', 'o', 0x07));
        feed(-70, 1000, bytes);
        EddystoneDevice d = (EddystoneDevice) got.get(0);
        assertEquals(PacketType.EDDYSTONE_URL, d.type);
        // The URL comes from the frame's scheme and suffix codes plus the literal characters in
        // between.
        assertEquals("https://zoo.com", d.url);
        assertEquals(-70, d.rssi);
        assertEquals(-21, d.txPower);
    }

    /** Feeds a telemetry header and its first sub-frame, then the second sub-frame's fields. */
    private void feedTelemetry(int... second) {
        int[] id = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x88};
        int[] header = new int[19];
        header[0] = 0x9A; header[1] = 0xFE; header[2] = 0x00;
        for (int i = 0; i < 16; i++) header[3 + i] = i < 8 ? id[i] : 0xA0 + i;
        feed(-60, 1000, advert(ad(0x16, header)));
        feed(-60, 1100, advert(ad(0x16, 0x9A, 0xFE, 0x02, id[0], id[1], id[2], id[3], id[4], id[5],
                id[6], id[7], 0x00, 127, 0, -127, 0x41, 0x0A, 0x01)));
        // Neither the header nor the first sub-frame on its own yields a packet.
        assertTrue(got.isEmpty());
        int[] frame = new int[11 + second.length];
        frame[0] = 0x9A; frame[1] = 0xFE; frame[2] = 0x02;
        System.arraycopy(id, 0, frame, 3, 8);
        System.arraycopy(second, 0, frame, 11, second.length);
        // The third frame, fed with RSSI -61, completes the join, so the joined packet carries the
        // RSSI of the latest frame.
        feed(-61, 1200, advert(ad(0x16, frame)));
    }

    @Test
    public void telemetryIsJoinedFromHeaderAndTwoSubFrames() {
        feedTelemetry(0x01, 64, 0, -64, 0x12, 0x0A, 0x00, 0x50, 0x00, 0x30, 0x00);
        assertEquals(1, got.size());
        TelemetryPacket p = (TelemetryPacket) got.get(0);
        assertEquals("1122334455667788a8a9aaabacadaeaf", p.deviceId.getId());
        assertEquals(2.0, p.accelerometer.x, 0.001);
        assertEquals(-2.0, p.accelerometer.z, 0.001);
        assertEquals(TimeUnit.MINUTES, p.previousMotionDuration.unit);
        assertEquals(10, p.motionDuration.value);
        assertTrue(p.motionState);
        assertEquals(0.5, p.magnetometer.x, 0.001);
        assertEquals(2.88, p.ambientLight, 0.001);
        assertEquals(10, p.uptime.value);
        assertEquals(20.0, p.temperature, 0.001);
        assertEquals(3072, p.batteryVoltage);
        assertEquals(-61, p.rssi);
    }

    @Test
    public void telemetrySubFrameReadsUptimeLowByteAndBatteryBitsUnsigned() {
        // Here the uptime byte 0x85 has its top bit set, so it is read unsigned, and the battery
        // bits start with a high 0x80.
        feedTelemetry(0x01, 64, 0, -64, 0x12, 0x85, 0x00, 0x50, 0x0C, 0x80, 0x00);
        TelemetryPacket p = (TelemetryPacket) got.get(0);
        assertEquals(TimeUnit.SECONDS, p.uptime.unit);
        assertEquals(133, p.uptime.value);
        assertEquals(20.0, p.temperature, 0.001);
        // (0x80 << 6) | 3 = 8192 | 3 = 8195, which has to come out positive.
        assertEquals((0x80 << 6) | 3, p.batteryVoltage);
    }

    @Test
    public void locationPowerCodesThreeAndSixAreLevelsFourAndSeven() {
        // The two frames differ only in the last byte, the power code, 0x03 and then 0x06.
        feed(-60, 1000, advert(ad(0x16, 0x9A, 0xFE, 0x01, 1, 2, 3, 4, 5, 6, 7, 8, 0x03)));
        feed(-60, 1100, advert(ad(0x16, 0x9A, 0xFE, 0x01, 1, 2, 3, 4, 5, 6, 7, 8, 0x06)));
        assertEquals(AdvertisedIdKind.LEVEL_4.value, ((LocationPacket) got.get(0)).measuredPower);
        assertEquals(AdvertisedIdKind.LEVEL_7.value, ((LocationPacket) got.get(1)).measuredPower);
    }

    @Test
    public void namedAdvertWithoutMajorMinorIsStampedWithTheScanTime() {
        // The scan time is taken on the boot clock, and the stamped Date must lie within one
        // second of wall-clock time, so the boot-clock time is converted to wall-clock time.
        feed(-60, SystemClock.elapsedRealtime(), advert(ad(0x09, 'e', 's', 't', 'i', 'm', 'o', 't', 'e'),
                ad(0x16, 0x0A, 0x18, 1, 2, 3, 4, 5, 6, 0xC5)));
        // The advert can yield more than one packet, so the test looks for the first BeaconRegion
        // among them.
        for (Packet packet : got) {
            if (packet instanceof BeaconRegion) {
                assertEquals(System.currentTimeMillis(), ((BeaconRegion) packet).getTimestamp().getTime(), 1000);
                return;
            }
        }
        throw new AssertionError("no beacon in " + got);
    }

    @Test
    public void deviceWithoutRssiOrPowerCrossesAParcel() {
        ConfigurableDevice device = new ConfigurableDevice(DeviceType.LOCATION_BEACON, DeviceId.fromString("0102030405060708"),
                MacAddress.fromString("AA:BB:CC:DD:EE:01"), "4.0", "3.0", false, false, null, null, 1000L);
        Parcel parcel = Parcel.obtain();
        device.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ConfigurableDevice read = ConfigurableDevice.CREATOR.createFromParcel(parcel);
        assertEquals(device.deviceId, read.deviceId);
        // Null RSSI and TX power come back from the parcel as null, not as 0.
        assertNull(read.rssi);
        assertNull(read.txPower);
    }

    @Test
    public void kalmanSmoothsAndResetsAfterGap() {
        // Readings more than 5000 ms apart are treated as a gap.
        DeviceRssiEstimator estimator = new EstimatorBuilder(CacheMode.SIMPLE_CACHE).setTimeoutMillis(5000).build();
        for (int t = 0; t < 10; t++) estimator.estimate(DEVICE, -60, t * 1000L);
        // After ten readings of -60 at one-second steps, one reading of -90 moves the estimate
        // only part way, so it lands strictly between -80 and -60.
        int spike = estimator.estimate(DEVICE, -90, 10_000L);
        assertTrue("smoothed " + spike, spike > -80 && spike < -60);
        // This reading comes 20 s after the last one, more than the 5000 ms timeout, so the
        // estimate starts over and stays within 1 of -90.
        int afterGap = estimator.estimate(DEVICE, -90, 30_000L);
        assertTrue("after gap " + afterGap, Math.abs(afterGap + 90) <= 1);
    }

    @Test
    public void advertMatchingNoParserReachesNoListener() {
        feed(-60, 1000, advert(ad(0x01, 0x06), ad(0x09, 'z', 'o', 'o'), ad(0xFF, 0x4C, 0x00, 0x10, 0x05)));
        assertTrue(got.isEmpty());
        // An advert that no parser matches leaves the dispatcher working, and the next iBeacon
        // still gives exactly one packet.
        feed(-60, 2000, iBeacon(UUID.randomUUID(), 1, 2));
        assertEquals(1, got.size());
    }
}
