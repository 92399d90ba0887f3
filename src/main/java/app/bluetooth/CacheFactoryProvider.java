/*
 * Dagger factory for CacheFactory. On every get it takes a Timer from its provider and passes it
 * to the ScannerModule's provideRssiSmootherExpirationCacheFactory. Nothing is cached here. A null
 * result from the module makes Preconditions.checkNotNull throw with the given message.
 */
package app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import expiring.cache.CacheFactory;
import expiring.cache.Timer;

public final class CacheFactoryProvider implements Factory<CacheFactory>
{
    private final ScannerModule module;

    private final Provider<Timer> timerProvider;

    public CacheFactoryProvider( final ScannerModule module, final Provider<Timer> timerProvider )
    {
        this.module = module;
        this.timerProvider = timerProvider;
    }

    public static Factory<CacheFactory> create( final ScannerModule estimoteScannerModule, final Provider<Timer> timerProvider )
    {
        return new CacheFactoryProvider( estimoteScannerModule, timerProvider );
    }

    @Override
    public CacheFactory get()
    {
        return Preconditions.checkNotNull( this.module.provideRssiSmootherExpirationCacheFactory( this.timerProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
