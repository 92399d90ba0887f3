/*
 * Supplies the BeaconScanFilter use case. get resolves a BleScanner and a CacheFactory and passes
 * them, in that order, to ScannerModule.provideUndenaryEstimoteScanner. In ScanComponentImpl it
 * receives the shared memoized scanner and cache factory, and it is itself wrapped in DoubleCheck,
 * so its get runs once per component.
 */
package app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import expiring.cache.CacheFactory;
import beacon.scanner.BeaconScanFilter;
import beacon.scanner.BleScanner;

public final class TelemetryBV2ScanFactory implements Factory<BeaconScanFilter>
{
    private final ScannerModule module;

    private final Provider<BleScanner> scanEngineProvider;

    /**
     * Supplies the CacheFactory, which is the module's second argument.
     */
    private final Provider<CacheFactory> scanResultMapperProvider;

    public TelemetryBV2ScanFactory( final ScannerModule module, final Provider<BleScanner> scanEngineProvider, final Provider<CacheFactory> scanResultMapperProvider )
    {
        this.module = module;
        this.scanEngineProvider = scanEngineProvider;
        this.scanResultMapperProvider = scanResultMapperProvider;
    }

    public static Factory<BeaconScanFilter> create( final ScannerModule estimoteScannerModule, final Provider<BleScanner> scannerProvider, final Provider<CacheFactory> cacheFactoryProvider )
    {
        return new TelemetryBV2ScanFactory( estimoteScannerModule, scannerProvider, cacheFactoryProvider );
    }

    @Override
    public BeaconScanFilter get()
    {
        // A null from the module becomes a NullPointerException with the message shown.
        return Preconditions.checkNotNull( this.module.provideUndenaryEstimoteScanner( this.scanEngineProvider.get(), this.scanResultMapperProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
