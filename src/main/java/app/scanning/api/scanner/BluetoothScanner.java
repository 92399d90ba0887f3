package app.scanning.api.scanner;

/**
 * The scan client as the scanning component hands it on.
 */
public interface BluetoothScanner {
}
