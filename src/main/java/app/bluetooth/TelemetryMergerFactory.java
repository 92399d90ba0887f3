/*
 * Supplies the TelemetryMerger from ScannerModule.provideTelemetryMerger, with no inputs. The
 * component memoizes it with DoubleCheck and passes it only to TelemetryFullScanFactory.
 */
package app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ble.telemetry.TelemetryMerger;

public final class TelemetryMergerFactory implements Factory<TelemetryMerger>
{
    private final ScannerModule module;

    public TelemetryMergerFactory( final ScannerModule module )
    {
        this.module = module;
    }

    public static Factory<TelemetryMerger> create( final ScannerModule estimoteScannerModule )
    {
        return new TelemetryMergerFactory( estimoteScannerModule );
    }

    @Override
    public TelemetryMerger get()
    {
        // A null merger is rejected with a NullPointerException.
        return Preconditions.checkNotNull( this.module.provideTelemetryMerger(), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
