/*
 * Creates a new PacketProvider on each call. TargetApi(21) only tells lint that this code targets
 * API level 21.
 */
package app.bluetooth;

import android.annotation.TargetApi;

import com.estimote.scanning_sdk.packet_provider.service.PacketProvider;

@TargetApi( 21 )
public final class ScanServiceModule
{
    public final PacketProvider providePacketProviderService()
    {
        return new PacketProvider();
    }
}
