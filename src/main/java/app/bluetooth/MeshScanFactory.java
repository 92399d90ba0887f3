/*
 * Dagger factory for BeaconScanMonitor. Each get() takes a BleScanner and a CacheFactory from its
 * providers, passes them to the module's tertiary beacon scanner method and returns what it
 * builds.
 */
package app.bluetooth;

import expiring.cache.CacheFactory;
import beacon.scanner.BeaconScanMonitor;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeshScanFactory implements Factory<BeaconScanMonitor> {
    private final ScannerModule module;
    private final Provider<BleScanner> scanInputProvider;
    /**
     * Supplies the CacheFactory, which is the second module argument.
     */
    private final Provider<CacheFactory> settingsProvider;

    public MeshScanFactory(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        this.module = beaconScannerModule;
        this.scanInputProvider = scannerProvider;
        this.settingsProvider = cacheFactoryProvider;
    }

    public static Factory<BeaconScanMonitor> create(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        return new MeshScanFactory(beaconScannerModule, scannerProvider, cacheFactoryProvider);
    }

    @Override // javax.inject.Provider
    public BeaconScanMonitor get() {
        // Both providers are queried on every call, and the scanner is always passed first.
        BeaconScanMonitor provideTertiary = this.module.provideTertiaryBeaconScanner(this.scanInputProvider.get(), this.settingsProvider.get());
        // Null from the module is rejected with a NullPointerException, so get() yields a monitor
        // whenever it returns normally.
        if (provideTertiary != null) {
            return provideTertiary;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
