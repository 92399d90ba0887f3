/*
 * Dagger factory for AntennaCorrectedScanMonitor. Each get() resolves a BleScanner, a CacheFactory
 * and an AntennaBiasCorrection from its providers, feeds them to the module's secondary
 * bias-corrected scanner method and returns the result. It mirrors the primary session factory's
 * wiring, but the module method it calls and the type it produces differ.
 */
package app.bluetooth;

import beacon.scan.antenna.AntennaBiasCorrection;
import expiring.cache.CacheFactory;
import beacon.scanner.AntennaCorrectedScanMonitor;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MirrorScanFactory implements Factory<AntennaCorrectedScanMonitor> {
    private final ScannerModule module;
    private final Provider<BleScanner> scanInputProvider;
    /**
     * Despite its name, this supplies the CacheFactory, which is passed second.
     */
    private final Provider<CacheFactory> settingsProvider;
    /**
     * Despite its name, this supplies the AntennaBiasCorrection, which is passed third.
     */
    private final Provider<AntennaBiasCorrection> adapterProvider;

    public MirrorScanFactory(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider, Provider<AntennaBiasCorrection> antennaCorrectionProvider) {
        this.module = beaconScannerModule;
        this.scanInputProvider = scannerProvider;
        this.settingsProvider = cacheFactoryProvider;
        this.adapterProvider = antennaCorrectionProvider;
    }

    public static Factory<AntennaCorrectedScanMonitor> create(ScannerModule beaconScannerModule, Provider<BleScanner> scannerProvider, Provider<CacheFactory> cacheFactoryProvider, Provider<AntennaBiasCorrection> antennaCorrectionProvider) {
        return new MirrorScanFactory(beaconScannerModule, scannerProvider, cacheFactoryProvider, antennaCorrectionProvider);
    }

    @Override // javax.inject.Provider
    public AntennaCorrectedScanMonitor get() {
        // The argument order is scanner, cache factory, antenna correction. Every provider is
        // asked again on each get().
        AntennaCorrectedScanMonitor provideAntenna = this.module.provideSecondaryBiasCorrectedScanner(this.scanInputProvider.get(), this.settingsProvider.get(), this.adapterProvider.get());
        // A null from the module is turned into a NullPointerException rather than returned.
        if (provideAntenna != null) {
            return provideAntenna;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
