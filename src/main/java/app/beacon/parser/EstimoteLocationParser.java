/*
 * Turns service-data frames whose type nibble is 1 into LocationPacket objects. parse swaps the
 * raw RSSI for the inherited estimator's value and calls parseLocation. parseLocation checks the
 * frame with isLocationFrame and then reads a control byte. The high nibble of that byte picks the
 * identifier size and the layout of the power and channel bytes after it. Records that fail the
 * check or are too short return null.
 */
package app.beacon.parser;

import android.os.ParcelUuid;

import sdk.proximity.core.model.packet.LocationPacket;

import app.beacon.rssi.device.DeviceRssiEstimator;

import app.model.DeviceId;

import ble.scan.ParsedScanRecord;

import settings.advertising.AdvertisedIdKind;

import java.nio.ByteBuffer;
import java.sql.Date;
import java.util.UUID;

public class EstimoteLocationParser extends ScanParser<LocationPacket> {

  private static final ParcelUuid SERVICE_UUID =
      new ParcelUuid(UUID.fromString("0000fe9a-0000-1000-8000-00805f9b34fb"));

  /**
   * The decoded channel is masked to two bits before lookup, so index 0 gives 0 and indexes 1 to 3
   * give 37, 38 and 39.
   */
  private static int[] CHANNELS = new int[]{0, 37, 38, 39};

  public EstimoteLocationParser(DeviceRssiEstimator deviceRssiEstimator,
                            ParsedScanCallback<LocationPacket> callback) {
    super(deviceRssiEstimator, callback);
  }

  /**
   * The type is the low nibble of the first service-data byte, and the length check comes before
   * byte 0 is indexed.
   */
  private static boolean isLocationFrame(ParsedScanRecord bleRecord) {
    return bleRecord != null
        && bleRecord.getAdvertisedData() != null
        && bleRecord.getAdvertisedData().size() != 0
        && bleRecord.getServiceData(SERVICE_UUID) != null
        && bleRecord.getServiceData(SERVICE_UUID).length > 0
        && (bleRecord.getServiceData(SERVICE_UUID)[0] & 0x0f) == 1;
  }

  /**
   * Low nibbles 0 to 7 map in order to LEVEL_1 through LEVEL_8, and 8 to 15 fall back to LEVEL_4;
   * for example, 0x25 gives LEVEL_6.
   */
  private AdvertisedIdKind decodeTxLevel(byte txLevelEnum) {
    byte controlByte = (byte) (txLevelEnum & 0x0f);

    switch (controlByte) {
      case 0:
        return AdvertisedIdKind.LEVEL_1;
      case 1:
        return AdvertisedIdKind.LEVEL_2;
      case 2:
        return AdvertisedIdKind.LEVEL_3;
      case 3:
        return AdvertisedIdKind.LEVEL_4;
      case 4:
        return AdvertisedIdKind.LEVEL_5;
      case 5:
        return AdvertisedIdKind.LEVEL_6;
      case 6:
        return AdvertisedIdKind.LEVEL_7;
      case 7:
        return AdvertisedIdKind.LEVEL_8;
      default:
        return AdvertisedIdKind.LEVEL_4;

    }

  }

  public LocationPacket parseLocation(ParsedScanRecord bleRecord, int rssi, Date timestamp) {
    if (!isLocationFrame(bleRecord))
      return null;

    ByteBuffer buffer = ByteBuffer.wrap(bleRecord.getServiceData(SERVICE_UUID));

    byte ctrlByte = buffer.get();
    int uidEnum = (ctrlByte & 0xF0) >> 4;

    // A high nibble of 0 means an 8-byte identifier plus one shared power/channel byte (9 bytes).
    // Any other value means 16 bytes plus separate power and channel bytes (18 bytes).
    byte[] uidBytes = new byte[(uidEnum == 0) ? 8 : 16];
    int requiredLength = uidBytes.length + ((uidEnum == 0) ? 1 : 2);
    if (buffer.remaining() < requiredLength)
      return null;
    buffer.get(uidBytes);
    DeviceId id = DeviceId.fromBytes(uidBytes);

    byte by = buffer.get();
    byte measuredPowerIn = ByteBuffer.allocate(1).put(by).get(0);

    byte channel = 0;
    byte measuredPower;
    if (uidEnum == 0) { // short identifier: power level and channel share one byte
      measuredPower = ByteBuffer.allocate(1).put((byte)decodeTxLevel(by).value).get(0); // power level from the low nibble
      byte trim = (byte) ((byte)(measuredPowerIn >> 4) & 0x0f); // channel index from the high nibble
      // For example, a byte of 0x25 gives channel 2, which is reported as 38.
      channel = trim;
    } else {
      measuredPower = measuredPowerIn;
      channel = buffer.get();
    }

    // Masking with 0x03 keeps any channel byte inside the four-entry table, including a negative
    // long-identifier byte.
    return new LocationPacket(id, rssi, measuredPower, CHANNELS[channel & 0x03], timestamp);
  }

  @Override
  protected LocationPacket parse(RawScanResult scanResult) {
    // The RSSI used here is the cache's estimate from the device, the raw RSSI and the
    // elapsed-realtime timestamp, not the raw reading.
    int computedRssi = cache.estimate(scanResult.device, scanResult.rssi,
        scanResult.timestampMillis);
    return parseLocation(scanResult.scanRecord, computedRssi, scanResult.getTimestamp());
  }
}
