/*
 * Supplies the AntennaCorrectedScanAggregator by taking a BleScanner, a CacheFactory and an
 * AntennaBiasCorrection from three providers and passing them to a ScannerModule method. The
 * static create method and the constructor only store their arguments, so nothing is resolved
 * until get is called. ScanComponentImpl wraps this factory in DoubleCheck, so get runs once per
 * component and every consumer shares that one aggregator.
 */
package app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import beacon.scan.antenna.AntennaBiasCorrection;
import expiring.cache.CacheFactory;
import beacon.scanner.AntennaCorrectedScanAggregator;
import beacon.scanner.BleScanner;

public final class IBeaconScanFactory implements Factory<AntennaCorrectedScanAggregator>
{
    private final ScannerModule module;

    private final Provider<BleScanner> scanEngineProvider;

    /**
     * Supplies the CacheFactory, which get passes to the module as the second argument.
     */
    private final Provider<CacheFactory> scanResultMapperProvider;

    /**
     * Supplies the AntennaBiasCorrection, the third module argument.
     */
    private final Provider<AntennaBiasCorrection> clockProvider;

    public IBeaconScanFactory( final ScannerModule module, final Provider<BleScanner> scanEngineProvider, final Provider<CacheFactory> scanResultMapperProvider, final Provider<AntennaBiasCorrection> clockProvider )
    {
        this.module = module;
        this.scanEngineProvider = scanEngineProvider;
        this.scanResultMapperProvider = scanResultMapperProvider;
        this.clockProvider = clockProvider;
    }

    public static Factory<AntennaCorrectedScanAggregator> create( final ScannerModule estimoteScannerModule, final Provider<BleScanner> scannerProvider, final Provider<CacheFactory> cacheFactoryProvider, final Provider<AntennaBiasCorrection> antennaBiasCorrectionProvider )
    {
        return new IBeaconScanFactory( estimoteScannerModule, scannerProvider, cacheFactoryProvider, antennaBiasCorrectionProvider );
    }

    @Override
    public AntennaCorrectedScanAggregator get()
    {
        // The providers are read in argument order on each call. A null from the module method
        // becomes a NullPointerException with the message below, so no null aggregator is
        // returned.
        return Preconditions.checkNotNull( this.module.provideBiasCorrectedDuodenaryScanner( this.scanEngineProvider.get(), this.scanResultMapperProvider.get(), this.clockProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
