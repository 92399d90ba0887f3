package app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ble.scan.settings.ScanSettingsFactory;

/**
 * Dagger factory for ScanSettingsFactory. Despite the name, it calls createManufacturerFilter, and
 * a null result throws.
 */
public final class ManufacturerFilterFactory implements Factory<ScanSettingsFactory>
{
    private final ManufacturerFilterModule module;

    public ManufacturerFilterFactory( final ManufacturerFilterModule module )
    {
        this.module = module;
    }

    public static Factory<ScanSettingsFactory> create( final ManufacturerFilterModule manufacturerFilterModule )
    {
        return new ManufacturerFilterFactory( manufacturerFilterModule );
    }

    @Override
    public ScanSettingsFactory get()
    {
        return Preconditions.checkNotNull( this.module.createManufacturerFilter(), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
