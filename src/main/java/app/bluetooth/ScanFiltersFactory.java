/*
 * Supplies the scan-filter transformer by delegating to
 * ManufacturerFilterModule.createScanFilters, which builds new filters on every call.
 * ScanComponentImpl memoizes it with DoubleCheck and passes it on to the filtered scanner.
 */
package app.bluetooth;

import android.bluetooth.le.ScanFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.beacons.sdk.util.Transformer;

import java.util.List;

public final class ScanFiltersFactory implements Factory<Transformer<? extends List<ScanFilter>>>
{
    private final ManufacturerFilterModule module;

    public ScanFiltersFactory( final ManufacturerFilterModule module )
    {
        this.module = module;
    }

    public static Factory<Transformer<? extends List<ScanFilter>>> create( final ManufacturerFilterModule manufacturerFilterModule )
    {
        return new ScanFiltersFactory( manufacturerFilterModule );
    }

    @Override
    public Transformer<? extends List<ScanFilter>> get()
    {
        // A null transformer is rejected with a NullPointerException and is never returned.
        return Preconditions.checkNotNull( this.module.createScanFilters(), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
