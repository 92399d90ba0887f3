/*
 * Turns two advertisement shapes into BeaconRegion objects. The first is a device named "estimote"
 * whose only payload is a 7-byte block under deviceInfoUuid. The second is manufacturer data under
 * ID 76 laid out as 23 bytes. Both paths take the RSSI from the parser's estimator rather than the
 * raw reading, and anything else returns null.
 */
package app.beacon.parser;

import android.os.ParcelUuid;
import app.beacon.common.BeaconUuids;
import app.beacon.common.MacAddress;
import app.beacon.rssi.device.DeviceRssiEstimator;
import app.estimote.packet.BeaconRegion;
import ble.scan.ParsedScanRecord;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

public class IBeaconParser extends ScanParser<BeaconRegion>
{
    public IBeaconParser(DeviceRssiEstimator cache, ParsedScanCallback<BeaconRegion> callback) {
        super(cache, callback);
    }

    private int estimateRssi(RawScanResult scanResult)
    {
        // The RSSI comes from the shared estimator, which also updates its cache with this
        // reading.
        return cache.estimate(scanResult.device, scanResult.rssi, scanResult.timestampMillis);
    }

    private int unsigned(byte b) {
        return b & 0xFF;
    }

    private static final ParcelUuid deviceInfoUuid = ParcelUuid.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    @Override
    public BeaconRegion parse(RawScanResult scanResult) {
        ParsedScanRecord record = scanResult.scanRecord;

        // All six conditions must hold; the region then gets BeaconUuids.ESTIMOTE_UUID, -1 for
        // both major and minor, and the tx power from byte 6 of the block.
        if ("estimote".equals(record.getDeviceName()) &&
                record.getManufacturerData() != null &&
                record.getManufacturerData().size() == 0 &&
                record.getServiceData().size() == 1 &&
                record.getServiceData().containsKey(deviceInfoUuid) &&
                (record.getServiceData().get(deviceInfoUuid)).length == 7)
        {
            byte txPower = record.getServiceDataFor(deviceInfoUuid)[6];

            return new BeaconRegion(BeaconUuids.ESTIMOTE_UUID,
                                    MacAddress.fromString(scanResult.device.getAddress()),
                                    -1, -1, txPower, estimateRssi(scanResult),
                                    scanResult.getTimestamp());
        }

        if (record.getManufacturerData() == null ||
                record.getManufacturerDataFor(76) == null)
        {
            return null;
        }

        // The block must be exactly 23 bytes and start with the bytes 2 and 21; any other length
        // or header returns null.
        if (record.getManufacturerDataFor(76).length != 23 ||
                record.getManufacturerDataFor(76)[0] != 2 ||
                record.getManufacturerDataFor(76)[1] != 21)
        {
            return null;
        }

        // Layout: two header bytes, 16-byte proximity UUID, major, minor, tx power
        byte[] bytes = record.getManufacturerDataFor(76);
        byte[] proximityUuid = Arrays.copyOfRange(bytes, 2, 2 + 16);
        // Major and minor are unsigned big-endian; e.g. the bytes 0x01, 0x00 give 256, and 0xFF,
        // 0xFF give 65535.
        byte[] major = Arrays.copyOfRange(bytes, 18, 18 + 2);
        byte[] minor = Arrays.copyOfRange(bytes, 20, 20 + 2);
        // The last byte, index 22, is kept signed.
        byte txPower = bytes[bytes.length - 1];
        // ByteBuffer reads big-endian and the two getLong calls run left to right, so bytes 2 to 9
        // form the UUID's high half and bytes 10 to 17 its low half.
        ByteBuffer bbProximityUuid = ByteBuffer.wrap(proximityUuid);

        return new BeaconRegion(
                new UUID(bbProximityUuid.getLong(), bbProximityUuid.getLong()),
                MacAddress.fromString(scanResult.device.getAddress()),
                unsigned(major[0]) * 256 + unsigned(major[1]),
                unsigned(minor[0]) * 256 + unsigned(minor[1]),
                txPower,
                estimateRssi(scanResult),
                scanResult.getTimestamp());
    }
}
