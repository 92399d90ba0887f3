package beacon.scan.eddystone;

import android.annotation.TargetApi;
import android.os.ParcelUuid;

import beacon.scanner.BeaconRecognizer;

import java.util.UUID;

/**
 * Recognizer for API level 21 that builds the fe9a service UUID on the Bluetooth base.
 */
@TargetApi(21)
public final class EstimoteLocationServiceFilter implements BeaconRecognizer {
  public EstimoteLocationServiceFilter() {
    // The service UUID is built but not kept.
    new ParcelUuid(UUID.fromString("0000fe9a-0000-1000-8000-00805f9b34fb"));
  }
}
