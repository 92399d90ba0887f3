/*
 * Recognizes Eddystone EID advertisements. parse unpacks the raw scan result, and parseEid then
 * requires the Eddystone service with non-empty service data and an EID frame type. From a match
 * it builds a BeaconKey out of the MAC address, raw byte 12, the raw RSSI and the eight raw bytes
 * 13 to 20. Anything else yields null, which ScanParser.matches treats as no match.
 */
package app.beacon.parser;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import app.beacon.common.MacAddress;
import app.beacon.rssi.device.DeviceRssiEstimator;
import app.estimote.packet.BeaconKey;
import app.support.bytes.ByteSlice;
import ble.scan.ParsedScanRecord;

import java.util.UUID;

/**
 * Matches EID frames and emits a key used later to fetch the full device.
 */
public class EddystoneEidParser extends ScanParser<BeaconKey>
{
    private static final ParcelUuid eddystoneServiceUuid = new ParcelUuid(UUID.fromString("0000feaa-0000-1000-8000-00805f9b34fb"));

    public EddystoneEidParser(DeviceRssiEstimator cache, ParsedScanCallback<BeaconKey> callback) {
        super(cache, callback);
    }

    @Override
    protected BeaconKey parse(RawScanResult result)
    {
        return parseEid(result.device,
                result.rssi,
                result.scanRecord,
                result.timestampMillis);
    }

    public BeaconKey parseEid(BluetoothDevice device, int rssi, ParsedScanRecord record, long parsedAt)
    {
        // The service check runs first and short-circuits, so a null record returns null before
        // isEidFrame reads raw byte 11.
        if ((!hasEddystoneService(record)) || (!isEidFrame(record))) {
            return null;
        }
        // The RSSI stored is the raw reading; unlike IBeaconParser, this parser consults no
        // estimator.
        return new BeaconKey(
                MacAddress.fromString(device.getAddress()),
                record.getRawBytes()[12],
                rssi,
                ByteSlice.of(record.getRawBytes(), 13, 8));
    }

    public boolean hasEddystoneService(ParsedScanRecord record) {
        return (record != null) && (record.getServiceUuids() != null) && (record.getServiceUuids().contains(eddystoneServiceUuid)) && (record.getServiceDataFor(eddystoneServiceUuid) != null) && (record.getServiceDataFor(eddystoneServiceUuid).length > 0);
    }

    public boolean isEidFrame(ParsedScanRecord record) {
        // High nibble 3 at raw byte 11 identifies an EID frame.
        return (record.getRawBytes()[11] & 0xF0) == 48;
    }
}
