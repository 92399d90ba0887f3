/*
 * Each get() queries both providers anew and invokes the module method again. A null from the
 * module aborts with a NullPointerException instead of being returned.
 */
package app.bluetooth;

import expiring.cache.CacheFactory;
import beacon.scanner.BeaconScanCoordinator;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for BeaconScanCoordinator, built by the module's senary provider from a scanner and a
 * cache factory.
 */
public final class TelemetryAV0ScanFactory implements Factory<BeaconScanCoordinator> {
    private final ScannerModule module;
    private final Provider<BleScanner> scanInputProvider;
    /**
     * Supplies the CacheFactory, which is passed as the second argument to the senary method.
     */
    private final Provider<CacheFactory> settingsProvider;

    public TelemetryAV0ScanFactory(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        this.module = beaconScannerModule;
        this.scanInputProvider = scannerProvider;
        this.settingsProvider = cacheFactoryProvider;
    }

    public static Factory<BeaconScanCoordinator> create(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        return new TelemetryAV0ScanFactory(beaconScannerModule, scannerProvider, cacheFactoryProvider);
    }

    @Override // javax.inject.Provider
    public BeaconScanCoordinator get() {
        // The scanner goes first and the cache factory second, matching the module method's
        // parameters.
        BeaconScanCoordinator provideSenary = this.module.provideSenaryBeaconScanner(this.scanInputProvider.get(), this.settingsProvider.get());
        // The null check means get() either returns a coordinator or throws, never returning null.
        if (provideSenary != null) {
            return provideSenary;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
