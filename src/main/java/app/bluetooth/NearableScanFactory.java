/*
 * Dagger factory for BeaconScanRecorder. get() pulls a BleScanner and a CacheFactory from its
 * providers, gives them to the module's quaternary beacon scanner method and returns that object.
 */
package app.bluetooth;

import expiring.cache.CacheFactory;
import beacon.scanner.BeaconScanRecorder;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NearableScanFactory implements Factory<BeaconScanRecorder> {
    private final ScannerModule module;
    private final Provider<BleScanner> scanInputProvider;
    /**
     * Supplies the CacheFactory, which is passed as the second module argument.
     */
    private final Provider<CacheFactory> settingsProvider;

    public NearableScanFactory(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        this.module = beaconScannerModule;
        this.scanInputProvider = scannerProvider;
        this.settingsProvider = cacheFactoryProvider;
    }

    public static Factory<BeaconScanRecorder> create(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        return new NearableScanFactory(beaconScannerModule, scannerProvider, cacheFactoryProvider);
    }

    @Override // javax.inject.Provider
    public BeaconScanRecorder get() {
        // Both providers are asked on each call, with the scanner first and the cache factory
        // second.
        BeaconScanRecorder provideQuaternary = this.module.provideQuaternaryBeaconScanner(this.scanInputProvider.get(), this.settingsProvider.get());
        // A null result is rejected with a NullPointerException, so callers always get a recorder
        // or an exception.
        if (provideQuaternary != null) {
            return provideQuaternary;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
