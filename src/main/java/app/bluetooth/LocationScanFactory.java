/*
 * Dagger factory for the AntennaCorrectedScanSession. Each get() resolves a BleScanner, a
 * CacheFactory and an AntennaBiasCorrection from its providers. It hands all three to the module's
 * primary bias-corrected scanner method and returns what that method builds.
 */
package app.bluetooth;

import beacon.scan.antenna.AntennaBiasCorrection;
import expiring.cache.CacheFactory;
import beacon.scanner.AntennaCorrectedScanSession;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationScanFactory implements Factory<AntennaCorrectedScanSession> {
    private final ScannerModule module;
    private final Provider<BleScanner> scanInputProvider;
    /**
     * Despite its name, this supplies the CacheFactory, which is passed second to the module.
     */
    private final Provider<CacheFactory> settingsProvider;
    /**
     * Despite its name, this supplies the AntennaBiasCorrection, which is passed third to the
     * module.
     */
    private final Provider<AntennaBiasCorrection> adapterProvider;

    public LocationScanFactory(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider, Provider<AntennaBiasCorrection> antennaCorrectionProvider) {
        this.module = beaconScannerModule;
        this.scanInputProvider = scannerProvider;
        this.settingsProvider = cacheFactoryProvider;
        this.adapterProvider = antennaCorrectionProvider;
    }

    public static Factory<AntennaCorrectedScanSession> create(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider, Provider<AntennaBiasCorrection> antennaCorrectionProvider) {
        return new LocationScanFactory(beaconScannerModule, scannerProvider, cacheFactoryProvider, antennaCorrectionProvider);
    }

    @Override // javax.inject.Provider
    public AntennaCorrectedScanSession get() {
        // Arguments go in the order scanner, cache factory, antenna correction, matching the
        // module method's parameters. Each provider is queried again on every call.
        AntennaCorrectedScanSession provideAntenna = this.module.providePrimaryBiasCorrectedScanner(this.scanInputProvider.get(), this.settingsProvider.get(), this.adapterProvider.get());
        // A null result becomes a NullPointerException instead of reaching the class being
        // injected.
        if (provideAntenna != null) {
            return provideAntenna;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
