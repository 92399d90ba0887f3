/*
 * Holds three values fixed at construction, a scanner type code and manufacturer and device model
 * strings, and turns them into scan components. It gives an antenna bias correction looked up from
 * the two strings, a ScannerSelector built from injected parts, and a BleScanner chosen from a
 * selector by the type code.
 */
package app.bluetooth;

import android.bluetooth.le.ScanFilter;

import java.util.List;

import beacon.scan.antenna.AntennaBiasCorrection;
import beacon.scan.antenna.DeviceQuirks;
import bluetooth.scan.ScannerProvider;
import bluetooth.scan.ScannerFactory;
import bluetooth.scan.ScannerSelector;
import ble.scan.settings.ScanSettingsFactory;
import beacon.scanner.BleScanner;
import com.beacons.sdk.util.Transformer;

public final class ScanConfigModule {

    /**
     * Passed unchanged to ScannerSelector.selectScanner; which codes are valid is decided by the
     * selector, not checked here.
     */
    private final int scannerType;
    private final String manufacturerId;
    private final String deviceModel;

    public ScanConfigModule(int scannerType, String manufacturerId, String deviceModel) {
        this.scannerType = scannerType;
        this.manufacturerId = manufacturerId;
        this.deviceModel = deviceModel;
    }

    public final AntennaBiasCorrection createAntennaBiasCorrection() {
        // A new DeviceQuirks is created on every call, and the lookup uses the stored strings.
        return new DeviceQuirks().resolve(manufacturerId, deviceModel);
    }

    public final BleScanner createScanner(ScannerSelector scannerSelector) {
        return scannerSelector.selectScanner(this.scannerType);
    }

    public final ScannerSelector createBluetoothScannerFactory(ScannerProvider bluetoothLeScannerProvider,
                                                               ScanSettingsFactory scanSettingsTransformerProvider,
                                                               Transformer<? extends List<ScanFilter>> scanFiltersTransformer) {
        return new ScannerFactory(bluetoothLeScannerProvider, scanSettingsTransformerProvider, scanFiltersTransformer);
    }
}
