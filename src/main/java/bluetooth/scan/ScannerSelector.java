/*
 * Contract for choosing a BleScanner from an Android API level.
 */
package bluetooth.scan;

import beacon.scanner.BleScanner;

public interface ScannerSelector {
    BleScanner selectScanner(int apiLevel);
}
