package app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import expiring.cache.CacheFactory;
import expiring.cache.Timer;

/**
 * Dagger factory for the cache factory, built from the Timer through
 * provideRssiSmootherExpirationCacheFactory. A null result throws.
 */
public final class ScanResultMapperFactory implements Factory<CacheFactory>
{
    private final ScannerModule module;

    private final Provider<Timer> scanConfigProvider;

    public ScanResultMapperFactory( final ScannerModule module, final Provider<Timer> scanConfigProvider )
    {
        this.module = module;
        this.scanConfigProvider = scanConfigProvider;
    }

    public static Factory<CacheFactory> create( final ScannerModule estimoteScannerModule, final Provider<Timer> a )
    {
        return new ScanResultMapperFactory( estimoteScannerModule, a );
    }

    @Override
    public CacheFactory get()
    {
        return Preconditions.checkNotNull( this.module.provideRssiSmootherExpirationCacheFactory( this.scanConfigProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
