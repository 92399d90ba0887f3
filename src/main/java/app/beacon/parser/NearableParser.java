/*
 * Decodes 20-byte manufacturer-data records into Nearable objects, returning null for any other
 * record or a version byte other than 1. Fixed offsets are read directly from the record. Byte 1
 * onward is the device id, bytes 9 and 10 are version codes and bytes 11 to 13 are packed
 * temperature, voltage and flag bits. Bytes 14 to 16 are acceleration, bytes 17 and 18 are
 * durations and byte 19 is mode and level. Unlike the other parsers, parse passes the raw RSSI
 * through unchanged.
 */
package app.beacon.parser;

import app.estimote.packet.BatteryLevel;
import app.estimote.packet.FirmwareType;
import app.estimote.packet.Nearable;

import app.beacon.rssi.device.DeviceRssiEstimator;

import app.beacon.model.BeaconRegion;

import ble.scan.ParsedScanRecord;
import app.support.bytes.ByteSlice;

import settings.advertising.AdvertisedIdKind;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class NearableParser extends ScanParser<Nearable> {

  public NearableParser(DeviceRssiEstimator deviceRssiEstimator,
                        ParsedScanCallback<Nearable> callback) {
    super(deviceRssiEstimator, callback);
  }

  /**
   * Voltages from 2.95 V up are HIGH, from 2.70 V up are MEDIUM and any positive value below that
   * is LOW. A zero voltage gives UNKNOWN.
   */
  private BatteryLevel batteryLevel(double voltageA, double ignore) {
    if (voltageA >= 2.950) {
      return BatteryLevel.HIGH;
    } else if (voltageA < 2.950 && voltageA >= 2.700) {
      return BatteryLevel.MEDIUM;
    } else if (voltageA > 0.0) {
      return BatteryLevel.LOW;
    } else {
      return BatteryLevel.UNKNOWN;
    }
  }

  /**
   * Bit 7 of byte 13 says which of the two battery readings the record holds. The reading that is
   * not present returns 0 in both readers.
   */
  private double readBatteryA(byte[] record) {
    if ((record[13] & 0x80) != 0) {
      return 0;
    } else {
      return readVoltage(record);
    }
  }

  private double readBatteryB(byte[] record) {
    if ((record[13] & 0x80) == 0) {
      return 0;
    } else {
      return readVoltage(record);
    }
  }

  /**
   * Each signed byte counts 15.625 units, so 64 gives 1000.0.
   */
  private double readAcceleration(byte value) {
    return value * 15.625;
  }

  /**
   * Bytes 12 and 13 are read little-endian and then shifted right by 4. The result is masked to 10
   * bits, scaled by 3.6 / 1023 and rounded to 3 decimals. For example, byte 13 = 0x34 with byte 12
   * = 0 gives 832, which is 2.928 V and MEDIUM.
   */
  private double readVoltage(byte[] record) {
    return Math.round(((((record[13] & 0xFF) << 8) + (record[12] & 0xFF) >>> 4) & 0x3FF) * 3.5999999999999996 / 1023 * 1000.0) / 1000.0;
  }

  /**
   * Because of the 20-byte check, every fixed index up to 19 used later is in range.
   */
  public static boolean isNearableFrame(ParsedScanRecord record) {
    return record != null &&
    record.getAdvertisedData() != null &&
    record.getAdvertisedData().size() == 0 &&
    record.getManufacturerData(349) != null &&
    record.getManufacturerData(349).length == 20;
  }

  private Nearable parseNearable(ParsedScanRecord scanRecord, int rssi, Date timestamp) {
    if (!isNearableFrame(scanRecord)) {
      return null;
    }

    byte[] record = scanRecord.getManufacturerData(349);
    if (record[0] != 1) {
      // bad version number
      return null;
    }

    // createIdentifier needs this string to have at least 12 characters, with hex text from index
    // 8 onward.
    String deviceId = ByteSlice.of(record, 1, 8).asString();
    BeaconRegion beaconRegion = createIdentifier(deviceId);
    FirmwareType firmwareType = parseMode(record[19]);
    String hardwareVersion = getDVersion(record[9]);
    String firmwareVersion = getSaVersion(record[10]);
    // Firmware and bootloader versions are both decoded from byte 10. For example, 0x81 (-127)
    // gives "SA1.0.0" for firmware and "Unknown" for bootloader.
    String bootloaderVersion = getSbVersion(record[10]);

    double temperatureOffset = readTemperature(record);
    boolean hasMotionFlag = hasMotionFlag(record[13]);

    double accelerometerX = readAcceleration(record[14]);
    double accelerometerY = readAcceleration(record[15]);
    double accelerometerZ = readAcceleration(record[16]);

    long previousMotionStateDuration = decodeDuration(record[17]);
    long currentMotionStateDuration = decodeDuration(record[18]);

    double voltageA = readBatteryA(record);
    double voltageB = readBatteryB(record);
    BatteryLevel batteryLevel = batteryLevel(voltageA, voltageB);

    AdvertisedIdKind txLevel = decodeLevel(record[19]);

    return new Nearable(deviceId,
        beaconRegion,
        firmwareType,
        hardwareVersion,
        firmwareVersion,
        bootloaderVersion,
        temperatureOffset,
        timestamp,
        rssi,
        hasMotionFlag,
        accelerometerX,
        accelerometerY,
        accelerometerZ,
        currentMotionStateDuration,
        previousMotionStateDuration,
        batteryLevel,
        txLevel);
  }

  private boolean hasMotionFlag(byte flag) {
    return (flag & 0x40) == 0x40;
  }

  /**
   * The low 12 bits of bytes 11 and 12 are shifted into a signed 16-bit value with 8 fractional
   * bits. Positive values round up and negative values round down, to 3 decimals. For example,
   * 0x190 gives 25.0 and 0xFF0 gives -1.0.
   */
  private double readTemperature(byte[] record) {
    int bits = (((record[12] & 0xFF) << 8) + (record[11] & 0xFF) & 4095) << 4;
    return ((bits & 0x8000) == 0 ? Math.ceil(((double) (bits & 0xFFFF) / 256) * 1000) : Math.floor(((double) ((bits & 0x7FFF) - 32768) / 256) * 1000)) / 1000.0;
  }

  /**
   * The result is in seconds, with the top 2 bits as the unit. For the day unit, values of 32 and
   * above count weeks after subtracting 32. For example, 0xE1 gives 604800 and 0xC2 gives 172800.
   */
  private long decodeDuration(byte b) {
    byte durationEnum = (byte) ((b >>> 6) & 0x03);
    byte durationValue = (byte) (b & 0x3F);
    switch (durationEnum) {
      case 0:
        return durationValue;
      case 1:
        return TimeUnit.MINUTES.toSeconds(durationValue);
      case 2:
        return TimeUnit.HOURS.toSeconds(durationValue);
      default:
        if (durationValue >= 32) {
          return TimeUnit.DAYS.toSeconds(durationValue - 32) * 7;
        } else {
          return TimeUnit.DAYS.toSeconds(durationValue);
        }
    }
  }

  private String getDVersion(byte dVersion) {
    switch (dVersion) {
      case 1: {
        return "D3.2";
      }
      case 2: {
        return "D3.3";
      }
      case 3: {
        return "D3.4";
      }
      case 4: {
        return "SB0";
      }
      default: {
        return "Unknown";
      }
    }
  }

  private String getSaVersion(byte saVersion) {
    switch (saVersion) {
      case -127: {
        return "SA1.0.0";
      }
      case -126: {
        return "SA1.0.1";
      }
      default: {
        return "Unknown";
      }
    }
  }

  private String getSbVersion(byte sbVersion) {
    switch (sbVersion) {
      case 1: {
        return "SB1.0.0";
      }
      default: {
        return "Unknown";
      }
    }
  }

  /**
   * Bit 6 of byte 19 selects APP, otherwise BOOTLOADER, and the low nibble of the same byte gives
   * the level.
   */
  private FirmwareType parseMode(byte modeByte) {
    boolean isRunningApp = (modeByte & 0x40) == 0x40;
    return isRunningApp ? FirmwareType.APP : FirmwareType.BOOTLOADER;
  }

  private AdvertisedIdKind decodeLevel(byte b) {
    byte controlByte = (byte) (b & 0x0f);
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

  // derives a region with a synthetic UUID, major and minor from the device id
  private BeaconRegion createIdentifier(String deviceId) {
    // The first 8 characters finish a fixed UUID prefix. Characters 8 to 11 parse as a hex major
    // and the rest as a hex minor, so "0123456789abcdef" gives 35243 and 52719.
    String stablePrefix = deviceId.substring(0, 8);
    UUID uuid = UUID.fromString("d0d3fa86-ca76-45ec-9bd9-6af4" + stablePrefix);
    return new BeaconRegion("nearable-" + deviceId, uuid,
        Integer.parseInt(deviceId.substring(8, 12), 16),
        Integer.parseInt(deviceId.substring(12), 16));
  }

  @Override
  protected Nearable parse(RawScanResult result) {
    return parseNearable(result.scanRecord, result.rssi, result.getTimestamp());
  }
}
