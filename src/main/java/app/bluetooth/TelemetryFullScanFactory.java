/*
 * Supplies the TelemetryMergingScanner by passing one TelemetryMerger to
 * ScannerModule.provideTelemetryAggregator. It is the only use-case factory the component builds
 * without the shared scanner or cache factory. The merger comes from TelemetryMergerFactory and is
 * memoized, so this factory always receives the same merger instance.
 */
package app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ble.telemetry.TelemetryMerger;
import beacon.scanner.TelemetryMergingScanner;

public final class TelemetryFullScanFactory implements Factory<TelemetryMergingScanner>
{
    private final ScannerModule module;

    /**
     * Supplies the TelemetryMerger, which get passes to the module unchanged.
     */
    private final Provider<TelemetryMerger> scanResultsProvider;

    public TelemetryFullScanFactory( final ScannerModule module, final Provider<TelemetryMerger> scanResultsProvider )
    {
        this.module = module;
        this.scanResultsProvider = scanResultsProvider;
    }

    public static Factory<TelemetryMergingScanner> create( final ScannerModule estimoteScannerModule, final Provider<TelemetryMerger> telemetryMergerProvider )
    {
        return new TelemetryFullScanFactory( estimoteScannerModule, telemetryMergerProvider );
    }

    @Override
    public TelemetryMergingScanner get()
    {
        // A null result is rejected with a NullPointerException.
        return Preconditions.checkNotNull( this.module.provideTelemetryAggregator( this.scanResultsProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
