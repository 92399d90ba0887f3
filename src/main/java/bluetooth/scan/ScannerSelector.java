package bluetooth.scan;

import com.beacons.sdk.core.scanner.BeaconScanner;

/**
 * Maps an Android API level to the scanner to use on it.
 */
public interface ScannerSelector {
    BeaconScanner selectScanner(int apiLevel);
}
