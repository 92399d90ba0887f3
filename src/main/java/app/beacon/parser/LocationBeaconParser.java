/*
 * Recognizes configurable Estimote devices and builds a ConfigurableDevice for each. parse tries
 * three recognizers in order, location beacon, proximity beacon, then nearable, and returns the
 * first non-null result. The location and proximity paths require the advertise-flag bit that
 * isConnectable tests. A nearable without that bit may instead borrow a MAC address that
 * nearableAddresses remembers from an earlier connectable advertisement.
 */
package app.beacon.parser;

import android.os.ParcelUuid;
import app.model.DeviceId;
import app.beacon.common.MacAddress;
import app.beacon.rssi.device.CacheMode;
import app.beacon.rssi.device.DeviceRssiEstimator;
import app.beacon.rssi.device.EstimatorBuilder;
import app.estimote.packet.ConfigurableDevice;
import app.estimote.packet.DeviceType;
import app.estimote.packet.Nearable;
import ble.scan.ParsedScanRecord;
import app.support.scan.UuidUtil;
import app.support.text.ScanErrorChecker;

import java.util.HashMap;
import java.util.Map;

public class LocationBeaconParser extends ScanParser<ConfigurableDevice>
{
    @Override
    protected ConfigurableDevice parse(RawScanResult scanResult)
    {
        ConfigurableDevice locationBeacon = parseLocationBeacon(scanResult);
        if (locationBeacon == null)
        {
            ConfigurableDevice proximityBeacon = parseProximityBeacon(scanResult);
            if (proximityBeacon == null)
            {
                return parseNearable(scanResult);
            }

            return proximityBeacon;
        }

        return locationBeacon;
    }

    private ConfigurableDevice parseLocationBeacon(RawScanResult scanResult)
    {
        ParsedScanRecord record = scanResult.scanRecord;
        byte[] serviceData = null;
        byte[] mData = null;

        if (record.getServiceData() != null) {
            serviceData = record.getServiceDataFor(estimoteServiceUuid);
        }
        if (record.getManufacturerData() != null) {
            mData = record.getManufacturerDataFor(349);
        }
        // Service data of 4 bytes or fewer returns null; blocks of 5 to 19 bytes pass this check
        // but throw at the version copy below, which ScanParser.matches catches and logs.
        if (serviceData == null || serviceData.length <= 4) {
            return null;
        }

        // Version bytes are read from a fixed position in the service data
        int versionDataOffset = 17;
        // The low nibble of service-data byte 0 must equal SERVICE_VERSION (0).
        if (
                ((serviceData[0] & 0xF) != SERVICE_VERSION) ||
                        (!isConnectable(record)))
        {
            return null;
        }

        byte[] version = new byte[3];
        System.arraycopy(serviceData, versionDataOffset, version, 0, 3);
        // The ID spans bytes 1 to length-4; for a 20-byte block that is the 16 bytes at indices 1
        // to 16, followed by the three version bytes at 17 to 19.
        byte[] deviceId = new byte[serviceData.length - 4];
        System.arraycopy(serviceData, 1, deviceId, 0, serviceData.length - 4);
        String firmwareVersion = formatFirmwareVersion(version);
        String bootloaderVersion = formatHardwareVersion(version);

        // These stay at -12, false and false unless manufacturer data under ID 349 starts with the
        // unsigned byte 129.
        int rssiAtOneMeter = -12;
        boolean hasNfc = false;
        boolean hasColor = false;
        // Reads index 5, so a shorter block keeps the default one-meter power.
        if ((mData != null) && (mData.length > 5) && ((mData[0] & 0xFF) == 129))
        {
            hasNfc = (mData[1] & 0x1) > 0;

            // This is bit 1 of byte 1, and hasColor is set only when that bit is on and byte 5,
            // read signed, is at or below the raw RSSI. E.g. byte 1 = 0x03, byte 5 = -70 and RSSI
            // -60 give hasNfc and hasColor true and a one-meter power of -70.
            int bit = mData[1] >> 1 & 0x1;
            if ((bit > 0) && (mData[5] <= scanResult.rssi))
            {
                hasColor = true;
            }

            rssiAtOneMeter = mData[5];
        }

        return new ConfigurableDevice(
                DeviceType.LOCATION_BEACON,
                DeviceId.fromBytes(deviceId),
                MacAddress.fromString(scanResult.device.getAddress()),
                firmwareVersion,
                bootloaderVersion,
                hasNfc,
                hasColor,
                scanResult.rssi,
                rssiAtOneMeter,
                scanResult.timestampMillis);
    }

    /**
     * Maps a nearable's DeviceId to the MAC last seen on a connectable advertisement; it lasts for
     * the parser's lifetime until evictStaleEntries clears it.
     */
    private final Map<DeviceId, MacAddress> nearableAddresses = new HashMap<DeviceId, MacAddress>();

    public LocationBeaconParser(DeviceRssiEstimator cache, ParsedScanCallback<ConfigurableDevice> callback) {
        super(cache, callback);
    }

    private static final ParcelUuid estimoteServiceUuid = UuidUtil.fromBytes(new byte[] { -102, -2 });
    private static final ParcelUuid deviceInfoUuid = ParcelUuid.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    private static final int SERVICE_VERSION = 0;

    /**
     * A private parser with a no-cache estimator and no callback; parseNearable calls its parse
     * directly, so it never forwards anything itself.
     */
    private NearableParser nearableParser =
            new NearableParser(new EstimatorBuilder(CacheMode.NO_CACHE).build(), null);

    private ConfigurableDevice parseNearable(RawScanResult scanResult)
    {
        Nearable nearable = nearableParser.parse(scanResult);
        if (nearable != null)
        {
            DeviceId deviceId = DeviceId.fromString(nearable.identifier);

            MacAddress macAddress = null;
            // Connectable advertisements refresh the stored MAC and other advertisements reuse it,
            // so a nearable not seen connectable since the last clear returns null.
            if (isConnectable(scanResult.scanRecord))
            {
                macAddress = MacAddress.fromString(scanResult.device.getAddress());

                evictStaleEntries();

                nearableAddresses.put(deviceId, macAddress);
            }
            else {
                macAddress = nearableAddresses.get(deviceId);
            }

            if (macAddress != null)
            {
                return new ConfigurableDevice(
                        DeviceType.NEARABLE, deviceId,
                        macAddress, nearable.firmwareVersion,
                        nearable.bootloaderVersion, false, false,
                        scanResult.rssi, -12, scanResult.timestampMillis);
            }
        }

        return null;
    }

    private void evictStaleEntries()
    {
        // The map is cleared only when it holds more than 100 entries before an insertion, so it
        // peaks at 101: at 100 entries a new key makes 101, and the next connectable nearable
        // clears it and leaves 1.
        if (nearableAddresses.size() > 100) {
            nearableAddresses.clear();
        }
    }

    private ConfigurableDevice parseProximityBeacon(RawScanResult scanResult)
    {
        ParsedScanRecord record = scanResult.scanRecord;
        byte[] mData = null;
        if (record.getManufacturerData() != null) {
            mData = scanResult.scanRecord.getManufacturerDataFor(76);
        }
        boolean hasEddystone = EddystoneUrlParser.hasEddystoneService(scanResult.scanRecord);
        boolean hasIBeacon = (mData != null) && (mData.length > 0);
        boolean hasTelemetry = isTelemetryOnly(mData, record);
        boolean hasName = (ScanErrorChecker.matchesName("EST", record.getDeviceName())) ||
                ScanErrorChecker.matchesName("estimote", record.getDeviceName());

        // Needs at least one of the three payloads, a matching name and the connectable bit.
        if (((!hasIBeacon) && (!hasEddystone) && (!hasTelemetry)) ||
                (!hasName) || (!isConnectable(record)))
        {
            return null;
        }

        int measuredPower = computeTxPower(mData, record, hasEddystone, hasIBeacon, hasTelemetry);

        // The device ID is the MAC without colons, e.g. "AA:BB:CC:DD:EE:FF" becomes
        // "AABBCCDDEEFF"; the firmware and bootloader strings are left empty.
        return new ConfigurableDevice(
                DeviceType.PROXIMITY_BEACON,
                DeviceId.fromString(scanResult.device.getAddress().replaceAll(":", "")),
                MacAddress.fromString(scanResult.device.getAddress()),
                "",
                "",
                false,
                false,
                scanResult.rssi,
                measuredPower,
                scanResult.timestampMillis);
    }

    private String formatFirmwareVersion(byte[] version) {
        // Built from nibbles of the three version bytes; e.g. 0x23, 0x41, 0x56 give "1.2.3" here
        // and "5.6.4" from formatHardwareVersion.
        return (version[1] & 0xF) + "." + ((version[0] & 0xF0) >> 4) + "." + (version[0] & 0xF);
    }

    private String formatHardwareVersion(byte[] version) {
        return ((version[2] & 0xF0) >> 4) + "." + (version[2] & 0xF) + "." + ((version[1] & 0xF0) >> 4);
    }

    /**
     * The payload order is Eddystone, then hasIBeacon, then telemetry. parseProximityBeacon calls
     * this only when one of them is present, so the 0 fallback is not reached from there.
     */
    private int computeTxPower(byte[] mData, ParsedScanRecord record, boolean hasEddystone, boolean hasIBeacon, boolean hasTelemetry) {
        if (hasEddystone) {
            // Raw byte 12 minus 41; e.g. a raw byte of -18 gives -59.
            return record.getRawBytes()[(21 - 9)] - 41;
        }

        if (hasIBeacon) {
            return mData[(mData.length - 1)];
        }

        if (hasTelemetry) {
            return record.getServiceDataFor(deviceInfoUuid)[6];
        }

        return 0;
    }

    private boolean isTelemetryOnly(byte[] mData, ParsedScanRecord record) {
        // True only when the sole service data is a 7-byte block under deviceInfoUuid and there is
        // no manufacturer data under ID 76.
        return (record.getServiceData() != null) &&
                (record.getServiceData().size() == 1) &&
                (record.getServiceData().containsKey(deviceInfoUuid)) &&
                (record.getServiceData().get(deviceInfoUuid).length == 7) &&
                (mData == null);
    }

    private boolean isConnectable(ParsedScanRecord record) {
        return (record.getAdvertiseFlags() & 0x2) == 2;
    }
}
