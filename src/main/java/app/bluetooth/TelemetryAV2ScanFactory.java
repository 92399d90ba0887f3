/*
 * Dagger factory for BeaconScanScheduler. Each get() resolves a BleScanner and a CacheFactory from
 * its providers, passes them to the module's octonary beacon scanner method and returns what it
 * builds.
 */
package app.bluetooth;

import expiring.cache.CacheFactory;
import beacon.scanner.BeaconScanScheduler;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TelemetryAV2ScanFactory implements Factory<BeaconScanScheduler> {
    private final ScannerModule module;
    private final Provider<BleScanner> scanInputProvider;
    /**
     * Supplies the CacheFactory, which is passed second to the module.
     */
    private final Provider<CacheFactory> settingsProvider;

    public TelemetryAV2ScanFactory(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        this.module = beaconScannerModule;
        this.scanInputProvider = scannerProvider;
        this.settingsProvider = cacheFactoryProvider;
    }

    public static Factory<BeaconScanScheduler> create(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        return new TelemetryAV2ScanFactory(beaconScannerModule, scannerProvider, cacheFactoryProvider);
    }

    @Override // javax.inject.Provider
    public BeaconScanScheduler get() {
        // Providers are asked again on each call, in the order scanner then cache factory.
        BeaconScanScheduler provideOctonary = this.module.provideOctonaryBeaconScanner(this.scanInputProvider.get(), this.settingsProvider.get());
        // A null from the module becomes a NullPointerException, so dependents never receive a
        // missing scheduler.
        if (provideOctonary != null) {
            return provideOctonary;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
