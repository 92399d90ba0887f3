/*
 * Holds only the module. Each get calls createScanSettingsFactory again and caches nothing here,
 * so whether callers share one ScanSettingsFactory depends on what the module returns.
 */
package app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ble.scan.settings.ScanSettingsFactory;

/**
 * Dagger factory for ScanSettingsFactory, built by the module's createScanSettingsFactory; a null
 * result throws.
 */
public final class ScanSettingsFactoryProvider implements Factory<ScanSettingsFactory>
{
    private final ManufacturerFilterModule module;

    public ScanSettingsFactoryProvider( final ManufacturerFilterModule module )
    {
        this.module = module;
    }

    public static Factory<ScanSettingsFactory> create( final ManufacturerFilterModule manufacturerFilterModule )
    {
        return new ScanSettingsFactoryProvider( manufacturerFilterModule );
    }

    @Override
    public ScanSettingsFactory get()
    {
        // Fails fast with that message instead of handing null to an injection site.
        return Preconditions.checkNotNull( this.module.createScanSettingsFactory(), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
