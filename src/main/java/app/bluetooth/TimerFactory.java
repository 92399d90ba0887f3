/*
 * Supplies the Timer from ScannerModule.provideTimer. The component memoizes it and passes it only
 * to CacheFactoryProvider, so the single cache factory is built on one timer.
 */
package app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import expiring.cache.Timer;

public final class TimerFactory implements Factory<Timer>
{
    private final ScannerModule module;

    public TimerFactory( final ScannerModule module )
    {
        this.module = module;
    }

    public static Factory<Timer> create( final ScannerModule estimoteScannerModule )
    {
        return new TimerFactory( estimoteScannerModule );
    }

    @Override
    public Timer get()
    {
        // A null result fails here and is never returned.
        return Preconditions.checkNotNull( this.module.provideTimer(), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
