/*
 * Scan status that LollipopScanner checks so repeated start or stop calls do nothing.
 */
package app.scan.ble;

enum ScanState {
    SCANNING,
    NOT_SCANNING
}
