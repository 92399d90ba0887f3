/*
 * Supplies the PacketProvider by delegating to ScanServiceModule, which builds a new one on each
 * call. ScanComponentImpl wraps this factory in DoubleCheck, so the component shares one instance.
 */
package app.bluetooth;

import com.estimote.scanning_sdk.packet_provider.service.PacketProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PacketProviderServiceFactory implements Factory<PacketProvider>
{
    private final ScanServiceModule module;

    public PacketProviderServiceFactory( final ScanServiceModule module )
    {
        this.module = module;
    }

    public static Factory<PacketProvider> create( final ScanServiceModule scanServiceModule )
    {
        return new PacketProviderServiceFactory( scanServiceModule );
    }

    @Override
    public PacketProvider get()
    {
        // A null result is rejected with a NullPointerException.
        return Preconditions.checkNotNull( this.module.providePacketProviderService(), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
