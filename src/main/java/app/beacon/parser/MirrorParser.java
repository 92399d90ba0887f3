/*
 * Decodes service-data frames whose type nibble is 6 into Mirror objects. Each Mirror carries the
 * device's MAC address, a 16-byte identifier, tx power and an access-control flag. isMirrorFrame
 * checks the layout before parse reads any bytes. The RSSI passed on is the inherited estimator's
 * value, not the raw reading.
 */
package app.beacon.parser;

import android.os.ParcelUuid;

import app.estimote.packet.Mirror;

import app.beacon.rssi.device.DeviceRssiEstimator;

import app.model.DeviceId;
import app.beacon.common.MacAddress;

import ble.scan.ParsedScanRecord;

import java.nio.ByteBuffer;
import java.util.UUID;

public class MirrorParser extends ScanParser<Mirror> {

  private static final ParcelUuid SERVICE_UUID =
      new ParcelUuid(UUID.fromString("0000fe9a-0000-1000-8000-00805f9b34fb"));

  public MirrorParser(DeviceRssiEstimator deviceRssiEstimator, ParsedScanCallback<Mirror> callback) {
    super(deviceRssiEstimator, callback);
  }

  /**
   * This requires a type nibble of 6 and at least 18 bytes: the frame byte, the 16-byte identifier
   * and tx power.
   */
  public static boolean isMirrorFrame(ParsedScanRecord bleRecord) {
    return bleRecord != null
        && bleRecord.getAdvertisedData() != null
        && bleRecord.getAdvertisedData().size() != 0
        && bleRecord.getServiceData(SERVICE_UUID) != null
        && (bleRecord.getServiceData(SERVICE_UUID)[0] & 0x0f) == 0x06
        && bleRecord.getServiceData(SERVICE_UUID).length >= 18 ;
  }

  @Override
  protected Mirror parse(RawScanResult result) {
    if (!isMirrorFrame(result.scanRecord)) {
      return null;
    }

    MacAddress mac = MacAddress.fromString(result.device.getAddress());
    ByteBuffer buffer = ByteBuffer.wrap(result.scanRecord.getServiceData(SERVICE_UUID));
    // consume frame byte
    buffer.get();

    byte[] identifierBytes = new byte[16];
    buffer.get(identifierBytes);
    DeviceId id = DeviceId.fromBytes(identifierBytes);

    byte txPower = buffer.get();

    boolean accessControl = true;
    // When the optional byte is present, its bit 7 alone decides. A present byte with bit 7 clear
    // turns access control off.
    if (buffer.hasRemaining()) {
      // without the access-control byte, access control stays enabled
      byte by = buffer.get();
      int subFrameByte = by & 0xff;
      accessControl = (subFrameByte & 0x80) > 0;
    }

    // The RSSI is estimated from the device, the raw RSSI and the elapsed-realtime timestamp.
    int rssi = cache.estimate(result.device, result.rssi, result.timestampMillis);
    return new Mirror(id, mac, rssi, txPower, accessControl, result.getTimestamp());
  }
}
