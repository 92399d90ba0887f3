package app.bluetooth;

import expiring.cache.CacheFactory;
import app.scanning.sdk.beacon.scanner.BeaconScanHandler;
import app.scanning.sdk.beacon.scanner.BeaconScanner;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for BeaconScanHandler, built by the module's senary provider from a scanner and a
 * cache factory.
 */
public final class ScanHandlerFactory implements Factory<BeaconScanHandler> {
    private final BeaconScannerModule module;
    private final Provider<BeaconScanner> scanInputProvider;
    private final Provider<CacheFactory> settingsProvider;

    public ScanHandlerFactory(BeaconScannerModule beaconScannerModule, Provider<BeaconScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        this.module = beaconScannerModule;
        this.scanInputProvider = scannerProvider;
        this.settingsProvider = cacheFactoryProvider;
    }

    public static Factory<BeaconScanHandler> create(BeaconScannerModule beaconScannerModule, Provider<BeaconScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        return new ScanHandlerFactory(beaconScannerModule, scannerProvider, cacheFactoryProvider);
    }

    @Override // javax.inject.Provider
    public BeaconScanHandler get() {
        // The scanner and cache factory are fetched from their providers at call time, not at
        // construction.
        BeaconScanHandler provideSenary = this.module.provideSenaryBeaconScanner(this.scanInputProvider.get(), this.settingsProvider.get());
        if (provideSenary != null) {
            return provideSenary;
        }
        // Null from the module becomes a NullPointerException, keeping the binding non-nullable.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
