/*
 * Dagger factory for BeaconScanBuffer. Each get() obtains a BleScanner and a CacheFactory from its
 * providers, passes them to the module's denary beacon scanner method and returns the result.
 */
package app.bluetooth;

import expiring.cache.CacheFactory;
import beacon.scanner.BeaconScanBuffer;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TelemetryBV1ScanFactory implements Factory<BeaconScanBuffer> {
    private final ScannerModule module;
    private final Provider<BleScanner> scanInputProvider;
    /**
     * Supplies the CacheFactory, which is passed second to the module.
     */
    private final Provider<CacheFactory> settingsProvider;

    public TelemetryBV1ScanFactory(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        this.module = beaconScannerModule;
        this.scanInputProvider = scannerProvider;
        this.settingsProvider = cacheFactoryProvider;
    }

    public static Factory<BeaconScanBuffer> create(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        return new TelemetryBV1ScanFactory(beaconScannerModule, scannerProvider, cacheFactoryProvider);
    }

    @Override // javax.inject.Provider
    public BeaconScanBuffer get() {
        // Both providers are asked again on every call, in the order scanner then cache factory.
        BeaconScanBuffer provideDenary = this.module.provideDenaryBeaconScanner(this.scanInputProvider.get(), this.settingsProvider.get());
        // A null result becomes a NullPointerException, so get() returns a buffer or throws.
        if (provideDenary != null) {
            return provideDenary;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
