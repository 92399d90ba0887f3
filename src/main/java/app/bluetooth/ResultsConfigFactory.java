package app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ble.telemetry.TelemetryMerger;

/**
 * Dagger factory for the TelemetryMerger. It takes no dependencies, and a null result throws.
 */
public final class ResultsConfigFactory implements Factory<TelemetryMerger>
{
    private final ScannerModule module;

    public ResultsConfigFactory( final ScannerModule module )
    {
        this.module = module;
    }

    public static Factory<TelemetryMerger> create( final ScannerModule estimoteScannerModule )
    {
        return new ResultsConfigFactory( estimoteScannerModule );
    }

    @Override
    public TelemetryMerger get()
    {
        return Preconditions.checkNotNull( this.module.provideTelemetryMerger(), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
