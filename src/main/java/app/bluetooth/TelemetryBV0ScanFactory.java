/*
 * Dagger factory for BeaconScanRelay. get() takes a BleScanner and a CacheFactory from its
 * providers, gives them to the module's nonary beacon scanner method and returns the relay it
 * builds.
 */
package app.bluetooth;

import expiring.cache.CacheFactory;
import beacon.scanner.BeaconScanRelay;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TelemetryBV0ScanFactory implements Factory<BeaconScanRelay> {
    private final ScannerModule module;
    private final Provider<BleScanner> scanInputProvider;
    /**
     * Supplies the CacheFactory, which is the second module argument.
     */
    private final Provider<CacheFactory> settingsProvider;

    public TelemetryBV0ScanFactory(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        this.module = beaconScannerModule;
        this.scanInputProvider = scannerProvider;
        this.settingsProvider = cacheFactoryProvider;
    }

    public static Factory<BeaconScanRelay> create(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        return new TelemetryBV0ScanFactory(beaconScannerModule, scannerProvider, cacheFactoryProvider);
    }

    @Override // javax.inject.Provider
    public BeaconScanRelay get() {
        // Both providers are queried on every call, with the scanner first.
        BeaconScanRelay provideNonary = this.module.provideNonaryBeaconScanner(this.scanInputProvider.get(), this.settingsProvider.get());
        // Null is rejected with a NullPointerException instead of being passed on to dependents.
        if (provideNonary != null) {
            return provideNonary;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
