/*
 * Decodes Eddystone UID, URL and sensor frames into EddystoneDevice objects. parseFrame requires
 * the Eddystone service and reads the tx power from service-data byte 1. It then tests frame types
 * in a fixed order, UID, URL, sensor, and returns the first match or null. URL frames are rebuilt
 * from a prefix code and a body in which small byte codes expand to domain endings through two
 * static lookup tables. hasEddystoneService is public and static so that LocationBeaconParser can
 * reuse it.
 */
package app.beacon.parser;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import app.beacon.common.MacAddress;
import app.beacon.rssi.device.DeviceRssiEstimator;
import app.estimote.packet.EddystoneDevice;
import app.estimote.packet.TelemetryData;
import app.support.bytes.ByteSlice;
import app.support.scan.ByteUtil;
import ble.scan.ParsedScanRecord;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EddystoneUrlParser extends ScanParser<EddystoneDevice>
{
    /**
     * Keys 0 to 6 map to endings with a trailing slash and keys 7 to 13 to the same endings
     * without one; any other byte is taken as a literal character.
     */
    private static final Map<Byte, String> urlSuffixes;
    private static final Map<Byte, String> urlPrefixes;
    private static final ParcelUuid eddystoneServiceUuid =
            new ParcelUuid(UUID.fromString("0000feaa-0000-1000-8000-00805f9b34fb"));

    static
    {
        Map<Byte, String> suffixes = new HashMap<Byte, String>();
        suffixes.put((byte) 0, ".com/");
        suffixes.put((byte) 1, ".org/");
        suffixes.put((byte) 2, ".edu/");
        suffixes.put((byte) 3, ".net/");
        suffixes.put((byte) 4, ".info/");
        suffixes.put((byte) 5, ".biz/");
        suffixes.put((byte) 6, ".gov/");
        suffixes.put((byte) 7, ".com");
        suffixes.put((byte) 8, ".org");
        suffixes.put((byte) 9, ".edu");
        suffixes.put((byte) 10, ".net");
        suffixes.put((byte) 11, ".info");
        suffixes.put((byte) 12, ".biz");
        suffixes.put((byte) 13, ".gov");
        urlSuffixes = Collections.unmodifiableMap(suffixes);

        Map<Byte, String> prefixes = new HashMap<Byte, String>();
        prefixes.put((byte) 0, "http://www.");
        prefixes.put((byte) 1, "https://www.");
        prefixes.put((byte) 2, "http://");
        prefixes.put((byte) 3, "https://");
        urlPrefixes = Collections.unmodifiableMap(prefixes);
    }

    public EddystoneUrlParser(DeviceRssiEstimator cache, ParsedScanCallback<EddystoneDevice> callback) {
        super(cache, callback);
    }

    @Override
    public EddystoneDevice parse(RawScanResult result)
    {
        return parseFrame(result.device,
                result.rssi,
                result.scanRecord,
                result.timestampMillis,
                result.getTimestamp());
    }

    public EddystoneDevice parseFrame(BluetoothDevice device, int rssi, ParsedScanRecord record, long resultTimestampMillis, Date date)
    {
        if (!hasEddystoneService(record))
            return null;

        // This is read before the frame type is known, so service data needs at least 2 bytes;
        // with only one byte the read throws, and ScanParser.matches catches and logs it.
        byte txPower = record.getServiceDataFor(eddystoneServiceUuid)[1];
        // A UID frame yields a 10-byte hex string from raw byte 13 and a 6-byte hex string from
        // raw byte 23, with the URL and sensor fields null.
        if (isUidFrame(record))
            return new EddystoneDevice(
                    MacAddress.fromString(device.getAddress()),
                    rssi,
                    txPower,
                    date,
                    ByteSlice.of(record.getRawBytes(), 13, 10).toHexString(),
                    ByteSlice.of(record.getRawBytes(), 23, 6).toHexString(),
                    null, null, null, null);
        if (isUrlFrame(record))
            return new EddystoneDevice(
                    MacAddress.fromString(device.getAddress()),
                    rssi,
                    txPower,
                    date,
                    null,
                    null,
                    getUrl(record),
                    null, null, null);
        // Sensor frames carry no tx power (0) and carry the scan time.
        if (isSensorFrame(record))
        {
            // Sensor readings come from raw bytes 13 to 24, not from the service-data block that
            // the UID and URL checks use.
            TelemetryData telemetryData = parseSensorReadings(record);
            return new EddystoneDevice(MacAddress.fromString(device.getAddress()),
                    rssi,
                    0,
                    date,
                    null,
                    null,
                    null,
                    resultTimestampMillis,
                    telemetryData,
                    null);
        }
        return null;
    }

    /**
     * Appends one output unit per input byte from offset to the end; e.g. bytes 'a', 'b', 7 decode
     * to "ab.com", and a 0 would give ".com/".
     */
    public static String decodeUrl(byte[] urlBytes, int offset)
    {
        StringBuilder url = new StringBuilder();
        for (int i = offset; i < urlBytes.length; i++)
        {
            String expandSuffix = expandSuffix(urlBytes[i]);
            if (expandSuffix != null) {
                url.append(expandSuffix);
            }
            else {
                url.append((char) urlBytes[i]);
            }
        }
        return url.toString();
    }

    /**
     * Fields in order: the unsigned short at 13; the short at 15 after ByteUtil.fixedPoint and
     * division by 256; the 4-byte value at 17; and the 4-byte value at 21 multiplied by 100 as a
     * long.
     */
    private TelemetryData parseSensorReadings(ParsedScanRecord record) {
        return new TelemetryData(
                readUnsignedShort(record.getRawBytes(), 13),
                ByteUtil.fixedPoint(readUnsignedShort(record.getRawBytes(), 15), 16) / 256.0D,
                readInt(record.getRawBytes(), 17),
                readInt(record.getRawBytes(), 21) * 100L);
    }

    public static boolean hasEddystoneService(ParsedScanRecord record) {
        return (record != null) && (record.getServiceUuids() != null) && (record.getServiceUuids().contains(eddystoneServiceUuid)) && (record.getServiceDataFor(eddystoneServiceUuid) != null) && (record.getServiceDataFor(eddystoneServiceUuid).length > 0);
    }

    private boolean isSensorFrame(ParsedScanRecord record) {
        // Tests the high nibble of raw byte 11 for 2 (0x20), whereas the UID and URL checks
        // inspect service-data byte 0.
        return (record.getRawBytes()[11] & 0xF0) == 32;
    }

    private boolean isUidFrame(ParsedScanRecord record) {
        byte[] serviceData = record.getServiceDataFor(eddystoneServiceUuid);
        // A UID frame has high nibble 0 in service-data byte 0; isUrlFrame checks the same nibble
        // for 1 (0x10).
        return (serviceData != null) && ((serviceData[0] & 0xF0) == 0);
    }

    private boolean isUrlFrame(ParsedScanRecord record) {
        byte[] serviceData = record.getServiceDataFor(eddystoneServiceUuid);
        return (serviceData != null) && ((serviceData[0] & 0xF0) == 16);
    }

    private int toUnsigned(byte b) {
        return b & 0xFF;
    }

    private int readUnsignedShort(byte[] in, int offset) {
        // Big-endian: the bytes 0x01, 0x2C give 300.
        return toUnsigned(in[(offset + 0)]) << 8 | toUnsigned(in[(offset + 1)]);
    }

    private int readInt(byte[] in, int offset) {
        // Big-endian 4-byte read: the bytes 00 00 01 00 give 256. The result is an int, so a first
        // byte of 0x80 or more makes it negative.
        return (toUnsigned(in[(offset + 0)]) << 24) + (toUnsigned(in[(offset + 1)]) << 16) + (toUnsigned(in[(offset + 2)]) << 8) + toUnsigned(in[(offset + 3)]);
    }

    public static String getUrl(ParsedScanRecord record)
    {
        // A block shorter than 3 bytes has no prefix byte, so an empty string is returned.
        if (record.getServiceDataFor(eddystoneServiceUuid).length < 3) {
            return "";
        }
        return expandPrefix((byte) (record.getServiceDataFor(eddystoneServiceUuid)[2] & 0xF)) +
                decodeUrl(record.getServiceDataFor(eddystoneServiceUuid), 3);
    }

    public static String expandSuffix(byte urlSuffix) {
        return urlSuffixes.get(urlSuffix);
    }

    public static String expandPrefix(byte urlPrefix) {
        String s = urlPrefixes.get(urlPrefix);
        return s == null ? "http://" : s;
    }
}
