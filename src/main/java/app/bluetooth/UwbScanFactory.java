/*
 * Supplies the BeaconScanAggregator use case. get resolves a BleScanner and a CacheFactory and
 * passes them to ScannerModule.provideDuodenaryEstimoteScanner. IBeaconScanFactory differs: it
 * calls a different module method and also passes an AntennaBiasCorrection. The component memoizes
 * this factory, so get runs once per component.
 */
package app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import expiring.cache.CacheFactory;
import beacon.scanner.BeaconScanAggregator;
import beacon.scanner.BleScanner;

public final class UwbScanFactory implements Factory<BeaconScanAggregator>
{
    private final ScannerModule module;

    private final Provider<BleScanner> scanEngineProvider;

    /**
     * Supplies the CacheFactory, the module's second argument.
     */
    private final Provider<CacheFactory> scanResultMapperProvider;

    public UwbScanFactory( final ScannerModule module, final Provider<BleScanner> scanEngineProvider, final Provider<CacheFactory> scanResultMapperProvider )
    {
        this.module = module;
        this.scanEngineProvider = scanEngineProvider;
        this.scanResultMapperProvider = scanResultMapperProvider;
    }

    public static Factory<BeaconScanAggregator> create( final ScannerModule estimoteScannerModule, final Provider<BleScanner> scannerProvider, final Provider<CacheFactory> cacheFactoryProvider )
    {
        return new UwbScanFactory( estimoteScannerModule, scannerProvider, cacheFactoryProvider );
    }

    @Override
    public BeaconScanAggregator get()
    {
        // The providers are read in argument order. A null result throws a NullPointerException
        // with the message shown.
        return Preconditions.checkNotNull( this.module.provideDuodenaryEstimoteScanner( this.scanEngineProvider.get(), this.scanResultMapperProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
