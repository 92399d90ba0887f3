/*
 * Dagger factory for BeaconScanController. get() pulls a BleScanner and a CacheFactory from its
 * providers, hands them to the module's septenary beacon scanner method and returns that
 * controller.
 */
package app.bluetooth;

import expiring.cache.CacheFactory;
import beacon.scanner.BeaconScanController;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TelemetryAV1ScanFactory implements Factory<BeaconScanController> {
    private final ScannerModule module;
    private final Provider<BleScanner> scanInputProvider;
    /**
     * Supplies the CacheFactory, which is the second module argument.
     */
    private final Provider<CacheFactory> settingsProvider;

    public TelemetryAV1ScanFactory(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        this.module = beaconScannerModule;
        this.scanInputProvider = scannerProvider;
        this.settingsProvider = cacheFactoryProvider;
    }

    public static Factory<BeaconScanController> create(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        return new TelemetryAV1ScanFactory(beaconScannerModule, scannerProvider, cacheFactoryProvider);
    }

    @Override // javax.inject.Provider
    public BeaconScanController get() {
        // Both providers are queried on every call, with the scanner passed first.
        BeaconScanController provideSeptenary = this.module.provideSeptenaryBeaconScanner(this.scanInputProvider.get(), this.settingsProvider.get());
        // A null result is turned into a NullPointerException rather than reaching the injected
        // class.
        if (provideSeptenary != null) {
            return provideSeptenary;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
