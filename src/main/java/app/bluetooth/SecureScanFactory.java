/*
 * Dagger factory for BeaconScanDispatcher. Each get() takes a BleScanner and a CacheFactory from
 * its providers, passes them to the module's quinary beacon scanner method and returns the result.
 */
package app.bluetooth;

import expiring.cache.CacheFactory;
import beacon.scanner.BeaconScanDispatcher;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecureScanFactory implements Factory<BeaconScanDispatcher> {
    private final ScannerModule module;
    private final Provider<BleScanner> scanInputProvider;
    /**
     * Supplies the CacheFactory, which is the second module argument.
     */
    private final Provider<CacheFactory> settingsProvider;

    public SecureScanFactory(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        this.module = beaconScannerModule;
        this.scanInputProvider = scannerProvider;
        this.settingsProvider = cacheFactoryProvider;
    }

    public static Factory<BeaconScanDispatcher> create(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider) {
        return new SecureScanFactory(beaconScannerModule, scannerProvider, cacheFactoryProvider);
    }

    @Override // javax.inject.Provider
    public BeaconScanDispatcher get() {
        // Both providers are asked again on every call; the scanner always comes first.
        BeaconScanDispatcher provideQuinary = this.module.provideQuinaryBeaconScanner(this.scanInputProvider.get(), this.settingsProvider.get());
        // A null from the module is rejected with a NullPointerException, so get() never hands
        // back a missing dispatcher.
        if (provideQuinary != null) {
            return provideQuinary;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
