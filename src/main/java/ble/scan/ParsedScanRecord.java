/*
 * Walks raw advertisement bytes as a chain of length-type-data structures. Each structure is
 * sorted into the flags, a list of service UUIDs, service data keyed by UUID, manufacturer data
 * keyed by company id, or the name. parse builds the whole record at once, and the getters hand
 * back what it stored. The maps and byte arrays are returned as held, not copied.
 */
package ble.scan;

import android.os.ParcelUuid;
import android.util.SparseArray;
import app.support.scan.UuidUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An advertisement's data structures (flags, service UUIDs, service data, manufacturer data,
 * name), parsed from the raw scan-record bytes the way the platform's ScanRecord does.
 */
public class ParsedScanRecord {
    private final byte[] rawBytes;
    private final int advertiseFlags;
    private final List<ParcelUuid> serviceUuids;
    private final Map<ParcelUuid, byte[]> serviceData;
    private final SparseArray<byte[]> manufacturerData;
    private final String deviceName;

    private ParsedScanRecord(byte[] rawBytes, int advertiseFlags, List<ParcelUuid> serviceUuids,
                             Map<ParcelUuid, byte[]> serviceData, SparseArray<byte[]> manufacturerData, String deviceName) {
        this.rawBytes = rawBytes;
        this.advertiseFlags = advertiseFlags;
        this.serviceUuids = serviceUuids;
        this.serviceData = serviceData;
        this.manufacturerData = manufacturerData;
        this.deviceName = deviceName;
    }

    /**
     * Returns null when the bytes do not hold well-formed length-type-data structures.
     */
    public static ParsedScanRecord parse(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        // Stays -1 when no flags structure is present.
        int flags = -1;
        List<ParcelUuid> uuids = new ArrayList<>();
        Map<ParcelUuid, byte[]> serviceData = new HashMap<>();
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        String name = null;
        try {
            int pos = 0;
            while (pos < scanRecord.length) {
                // The length byte counts the type byte plus the data. So 02 01 06 gives dataLength
                // 1, type 0x01 and flags 6, and pos ends at 3, on the next length byte.
                int length = scanRecord[pos++] & 0xFF;
                // A zero length ends the walk, so trailing zero padding is not read as structures.
                if (length == 0) {
                    break;
                }
                int dataLength = length - 1;
                int type = scanRecord[pos++] & 0xFF;
                switch (type) {
                    case 0x01:
                        flags = scanRecord[pos] & 0xFF;
                        break;
                    case 0x02: case 0x03:
                        addUuids(scanRecord, pos, dataLength, 2, uuids);
                        break;
                    case 0x04: case 0x05:
                        addUuids(scanRecord, pos, dataLength, 4, uuids);
                        break;
                    case 0x06: case 0x07:
                        addUuids(scanRecord, pos, dataLength, 16, uuids);
                        break;
                    case 0x08: case 0x09:
                        name = new String(Arrays.copyOfRange(scanRecord, pos, pos + dataLength));
                        break;
                    case 0x16: case 0x20: case 0x21:
                        // Service data starts with its UUID, which is 2, 4 or 16 bytes long by
                        // type, and the rest of the structure is the value. A repeated UUID keeps
                        // the later value.
                        int uuidLength = type == 0x16 ? 2 : (type == 0x20 ? 4 : 16);
                        serviceData.put(UuidUtil.fromBytes(Arrays.copyOfRange(scanRecord, pos, pos + uuidLength)),
                                Arrays.copyOfRange(scanRecord, pos + uuidLength, pos + dataLength));
                        break;
                    case 0xFF:
                        // The company id is little-endian: data bytes 34 12 give 0x1234, and the
                        // value is what follows those two bytes. A repeated id replaces the
                        // earlier entry.
                        int companyId = ((scanRecord[pos + 1] & 0xFF) << 8) + (scanRecord[pos] & 0xFF);
                        manufacturerData.put(companyId, Arrays.copyOfRange(scanRecord, pos + 2, pos + dataLength));
                        break;
                    default:
                        break;
                }
                // Each case reads from pos without moving it, so this step alone skips the data,
                // including for unknown types.
                pos += dataLength;
            }
            // No UUIDs gives null rather than an empty list, while the two maps are returned even
            // when empty.
            return new ParsedScanRecord(scanRecord, flags, uuids.isEmpty() ? null : uuids, serviceData, manufacturerData, name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void addUuids(byte[] bytes, int pos, int length, int uuidLength, List<ParcelUuid> uuids) {
        // Steps in whole UUIDs: with length 5 and 2-byte UUIDs it adds two and leaves the last
        // byte unread.
        for (int i = pos; i + uuidLength <= pos + length; i += uuidLength) {
            uuids.add(UuidUtil.fromBytes(Arrays.copyOfRange(bytes, i, i + uuidLength)));
        }
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public int getAdvertiseFlags() {
        return advertiseFlags;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public Map<ParcelUuid, byte[]> getServiceData() {
        return serviceData;
    }

    public Map<ParcelUuid, byte[]> getAdvertisedData() {
        return serviceData;
    }

    public byte[] getServiceData(ParcelUuid uuid) {
        return serviceData.get(uuid);
    }

    public byte[] getServiceDataFor(ParcelUuid uuid) {
        return serviceData.get(uuid);
    }

    public SparseArray<byte[]> getManufacturerData() {
        return manufacturerData;
    }

    public byte[] getManufacturerData(int manufacturerId) {
        return manufacturerData.get(manufacturerId);
    }

    public byte[] getManufacturerDataFor(int manufacturerId) {
        return manufacturerData.get(manufacturerId);
    }

    public String getDeviceName() {
        return deviceName;
    }
}
