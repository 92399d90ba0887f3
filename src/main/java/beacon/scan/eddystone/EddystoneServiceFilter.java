package beacon.scan.eddystone;

import android.annotation.TargetApi;
import android.os.ParcelUuid;

import beacon.scanner.BeaconRecognizer;

import java.util.UUID;

/**
 * Recognizer using service UUID feaa, unlike the fe9a used by the others in this package.
 */
@TargetApi(21)
public final class EddystoneServiceFilter implements BeaconRecognizer {

  /**
   * The string is a 16-bit value placed in the Bluetooth base UUID; a malformed string would throw
   * here.
   */
  public EddystoneServiceFilter() {
    // The service UUID is built but not kept.
    new ParcelUuid(UUID.fromString("0000feaa-0000-1000-8000-00805f9b34fb"));
  }
}
