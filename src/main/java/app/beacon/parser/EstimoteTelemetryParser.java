/*
 * Assembles one TelemetryPacket per device from three separate advertisements. The three are a
 * header frame carrying the 16-byte identifier and two type-2 sub-frames, A with motion data and B
 * with environment data. Each frame is matched to a PendingReading by an 8-byte key and sets one
 * flag on it. completeIfReady hands the packet back only once all three flags are set, so every
 * earlier call returns null. The frames may arrive in any order. The high nibble of the frame byte
 * is a channel value that changes the layout of sub-frame A and the meaning of sub-frame B's last
 * byte.
 */
package app.beacon.parser;

import android.os.ParcelUuid;
import android.os.SystemClock;

import sdk.proximity.core.model.packet.TelemetryPacket;

import app.beacon.rssi.device.DeviceRssiEstimator;

import app.model.DeviceId;

import app.model.Duration;

import app.model.SensorReading;

import ble.scan.ParsedScanRecord;

import sdk.cache.Preconditions;

import java.nio.ByteBuffer;
import java.sql.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class EstimoteTelemetryParser extends ScanParser<TelemetryPacket> {

  private static final ParcelUuid SERVICE_UUID =
      new ParcelUuid(UUID.fromString("0000fe9a-0000-1000-8000-00805f9b34fb"));

  /**
   * Partial readings keyed by the 8-byte device id. An entry is removed only when its packet
   * completes.
   */
  private HashMap<DeviceId, PendingReading> pendingFrames = new HashMap<>();

  public EstimoteTelemetryParser(DeviceRssiEstimator deviceRssiEstimator,
                        ParsedScanCallback<TelemetryPacket> callback) {
    super(deviceRssiEstimator, callback);
  }

  @Override
  public TelemetryPacket parse(RawScanResult scanResult) {
    ParsedScanRecord bleRecord = scanResult.scanRecord;

    if (bleRecord == null || bleRecord.getAdvertisedData() == null ||
        bleRecord.getAdvertisedData().size() == 0 ||
        bleRecord.getServiceData(SERVICE_UUID) == null)
      return null;

    byte[] serviceData = bleRecord.getServiceData(SERVICE_UUID);

    if (serviceData == null || serviceData.length == 0) {
      return null;
    }

    ByteBuffer buffer = ByteBuffer.wrap(serviceData);

    byte frameByte = buffer.get();
    int frameType = (frameByte & 0x0F);

    int channel = (frameByte & 0xF0) >> 4;

    // The header is type 0, or type 1 with a nonzero high nibble. Its identifier's first 8 bytes
    // form the key that type-2 frames carry, which links the three parts.
    if (frameType == 0 || (frameType == 1 && channel > 0)) {

      byte[] identifier = new byte[16]; // full identifier; its first 8 bytes key the pending reading
      if (buffer.remaining() < identifier.length) {
        return null;
      }
      buffer.get(identifier);
      DeviceId id = DeviceId.fromBytesRange(identifier, 0, 8);

      PendingReading pending = pendingFor(id);
      pending.reading.deviceId = DeviceId.fromBytes(identifier);
      pending.gotHeader = true;

      return completeIfReady(id, pending);
    }

    if (frameType == 2) {
      byte[] identifierBytes = new byte[8];
      if (buffer.remaining() < identifierBytes.length + 1) {
        return null;
      }
      buffer.get(identifierBytes);
      DeviceId id = DeviceId.fromBytes(identifierBytes);

      byte by = buffer.get();
      int subFrameByte = by & 0xff;

      int subFrameType = subFrameByte & 0x03;

      // Sub-frame A needs 6 bytes, plus 1 flag byte on channel 1 or 4 humidity bytes on channel 2
      // or above. Sub-frame B needs 10 bytes. Checking up front keeps readFrameA and readFrameB
      // from running out of buffer.
      int requiredLength = (subFrameType == 0)
          ? 6 + (channel == 1 ? 1 : (channel >= 2 ? 4 : 0))
          : (subFrameType == 1) ? 10 : 0;
      if (buffer.remaining() < requiredLength) {
        return null;
      }

      PendingReading pending = pendingFor(id);
      TelemetryPacket reading = pending.reading;
      reading.channel = channel;
      reading.rssi = scanResult.rssi;
      // This converts the elapsed-realtime scan time to wall time. For example, with a wall clock
      // of 1,000,000, elapsed time of 50,000 and a scan at 49,000, the timestamp is 999,000.
      reading.timestamp = new Date(System.currentTimeMillis()
          - SystemClock.elapsedRealtime() + scanResult.timestampMillis);

      if (subFrameType == 0) {
        readFrameA(reading, buffer);
        pending.gotFirstPart = true;
        return completeIfReady(id, pending);
      }

      if (subFrameType == 1) {
        readFrameB(reading, buffer);
        pending.gotSecondPart = true;
        return completeIfReady(id, pending);
      }
    }

    return null;
  }

  private PendingReading pendingFor(DeviceId id) {
    PendingReading pending = pendingFrames.get(id);
    if (pending == null) {
      pending = new PendingReading();

      pendingFrames.put(id, pending);
    }
    return pending;
  }

  /**
   * The accelerometer bytes are signed, so 127 maps to 2.0 and -64 to about -1.008. The three
   * motion bytes are always read before the channel-specific tail.
   */
  private void readFrameA(TelemetryPacket frame, ByteBuffer buffer) {
    // accelerometer x,y,z (1 byte each)
    double accelerometerX = (2.0 * (double) buffer.get()) / 0x007f;
    double accelerometerY = (2.0 * (double) buffer.get()) / 0x007f;
    double accelerometerZ = (2.0 * (double) buffer.get()) / 0x007f;

    frame.accelerometer = new SensorReading(accelerometerX,
          accelerometerY, accelerometerZ);

    // previous and current motion duration, motion state & GPIO (1 byte each)
    frame.previousMotionDuration = decodeLockTime(buffer.get());
    frame.motionDuration = decodeLockTime(buffer.get());
    byte motionByte = buffer.get();
    // In the motion byte, bits 0 and 1 give the motion state and bits 4 to 7 give the four GPIO
    // states.
    frame.motionState = (motionByte & 0x03) > 0;
    frame.gpio = new boolean[]{
        (motionByte & 0x10) > 0, (motionByte & 0x20) > 0,
        (motionByte & 0x40) > 0, (motionByte & 0x80) > 0};

    if (frame.channel == 1) {
      byte flagByte = buffer.get();
      frame.flagOne = (flagByte & 0x01) > 0;
      frame.flagTwo = (flagByte & 0x02) > 0;
    }

    // On channel 2 or above the flags come from bits 2 and 3 of the motion byte instead of an
    // extra byte, and humidity follows.
    if (frame.channel >= 2) {
      byte flagByte = motionByte;
      frame.flagOne = ((flagByte & 0x04) >> 2) > 0;
      frame.flagTwo = ((flagByte & 0x08) >> 3) > 0;

      // humidity (4 bytes)
      byte[] humidityBytes = new byte[4];
      buffer.get(humidityBytes);
      // Humidity is little-endian with 8 fractional bits. For example, the bytes 00 20 00 00 give
      // 8192 / 256 = 32.0.
      long humidityRaw = (long)
          ((int) (humidityBytes[0] & 0xFF) +
              ((humidityBytes[1] & 0xFF) << 8) +
              ((humidityBytes[2] & 0xFF) << 16) +
              ((humidityBytes[3] & 0xFF) << 24));
      double humidity = humidityRaw / 256.0;
      frame.humidity = humidity;
    } else {
      frame.humidity = (double)0;
    }
  }

  /**
   * Magnetometer bytes are signed and scaled by 1/128, so each axis falls between -1.0 and about
   * 0.992.
   */
  private void readFrameB(TelemetryPacket frame, ByteBuffer buffer) {
    // magnetometer x, y, z (1 byte each)
    double magnetometerX = ((double) buffer.get()) / 128.0;
    double magnetometerY = ((double) buffer.get()) / 128.0;
    double magnetometerZ = ((double) buffer.get()) / 128.0;
    frame.magnetometer = new SensorReading(magnetometerX,
        magnetometerY, magnetometerZ);

    // ambient light (1 byte)
    byte lightByte = buffer.get();
    // The low nibble is the mantissa and the high nibble the power of two. For example, 0x23 gives
    // 3 * 2^2 * 0.72 = 8.64.
    double ambientLight = (lightByte & 0x0F) *
        Math.pow(2, (lightByte & 0xF0) >>> 4) * 0.72;
    frame.ambientLight = ambientLight;

    // uptime (2 bytes, top 2 bits belong to the temperature)
    byte[] uptimeBytes = new byte[2];
    buffer.get(uptimeBytes, 0, 2);
    // This is a little-endian 16-bit value whose low 14 bits are uptime: bits 12 and 13 are the
    // unit and the low 12 bits the count. For example, the bytes 05 10 give 5 minutes.
    short uptimeTimeRaw = (short) ((uptimeBytes[0] & 0xFF) + (uptimeBytes[1] << 8));
    short uptimeValue = (short) (uptimeTimeRaw & 0x3FFF);
    frame.uptime = toDuration((byte)((uptimeValue & 0x3000) >> 12), uptimeValue & 0xFFF, false);

    // temperature (12 bits)
    int temperatureLowByte = buffer.get() & 0xFF;
    int temperatureHighByte = buffer.get() & 0xFF;
    // The 12-bit temperature comes from the top 2 uptime bits, all of the next byte and the low 2
    // bits of the byte after it, with 4 fractional bits. Values of 128 and above wrap negative, so
    // 0x190 gives 25.0 and 0xFF0 gives -1.0.
    double temperature =
        (((uptimeTimeRaw & 0xC000) >>> 14) |
            (temperatureLowByte << 2) |
            ((temperatureHighByte & 0x3) << 10)) / 16.0;
    if (temperature>=128) {
      temperature -= 256;
    }
    frame.temperature = temperature;

    // battery voltage (14 bits) and battery percentage or flags (1 byte)
    short battVoltLow = (short) ((temperatureHighByte & 0xFC) >> 2);
    // The battery voltage is 14 bits: the top 6 bits of the temperature high byte supply the low
    // bits, and the next byte is shifted in above them.
    short battVoltHigh = (short) ((buffer.get() & 0xFF) << 6);
    frame.batteryVoltage = (short) (battVoltLow | battVoltHigh);
    byte b1 = buffer.get();
    // The final byte is a battery percentage on nonzero channels, where 0xFF becomes null. On
    // channel 0 it carries the two flags instead.
    if (frame.channel > 0) {
      frame.batteryPercentage = (b1 == (byte) 0xFF) ? null : Integer.valueOf(b1);  //if unsupported
    } else {
      frame.flagOne = (b1 & 0x01) > 0;
      frame.flagTwo = (b1 & 0x02) > 0;
    }
  }

  public TelemetryPacket completeIfReady(DeviceId id, PendingReading pending) {
    // The entry is removed before the packet is returned, so the next header or sub-frame for this
    // device starts a new PendingReading and packet.
    if (pending.gotHeader && pending.gotFirstPart && pending.gotSecondPart) {
      pendingFrames.remove(id);
      Preconditions.requireNonNull(pending.reading.deviceId);
      return pending.reading;
    }

    return null;
  }

  /**
   * The top 2 bits choose the unit and the low 6 bits the count, with week handling turned on for
   * the day unit.
   */
  public Duration decodeLockTime(byte lockByte) {
    byte lockEnum = (byte) ((lockByte & 0xC0) >> 6);
    byte lockValue = (byte) (lockByte & 0x3F);
    Duration lockDuration = toDuration(lockEnum, lockValue, true);
    return lockDuration;
  }

  public Duration toDuration(byte durationEnum, int durationValue, boolean locked) {
    switch (durationEnum) {
      case 0:
        return new Duration(TimeUnit.SECONDS, durationValue);
      case 1:
        return new Duration(TimeUnit.MINUTES, durationValue);
      case 2:
        return new Duration(TimeUnit.HOURS, durationValue);
      case 3:
        // With locked set, day counts under 32 are returned as is and larger values are multiplied
        // by 7. For example, 33 gives 231 days.
        if (locked) {
          if (durationValue < 32) {
            return new Duration(TimeUnit.DAYS, durationValue);
          }
          return new Duration(TimeUnit.DAYS, durationValue * 7);
        }
        return new Duration(TimeUnit.DAYS, durationValue);
      // Both callers pass a 2-bit unit, so this null branch only applies to other inputs.
      default:
        return null;
    }
  }

}
