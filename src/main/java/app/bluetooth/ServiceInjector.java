/*
 * The single injection point that ScanComponentImpl implements to fill a
 * PacketProviderWrapperService.
 */
package app.bluetooth;

import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService;

public interface ServiceInjector
{
    void inject( PacketProviderWrapperService packetProviderWrapperService );
}
