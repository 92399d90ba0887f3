package beacon.scan.estimote;

import android.annotation.TargetApi;
import android.os.ParcelUuid;

import beacon.scanner.PacketParser;

import java.util.UUID;

/**
 * Packet parser for API level 21 that builds a 16-bit Bluetooth service UUID.
 */
@TargetApi(21)
public final class EstimoteSecureFilter implements PacketParser<Object> {
  public EstimoteSecureFilter() {
    // The service UUID is built but not kept.
    new ParcelUuid(UUID.fromString("0000fe9a-0000-1000-8000-00805f9b34fb"));
  }
}
