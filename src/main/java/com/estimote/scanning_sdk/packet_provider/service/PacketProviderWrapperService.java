package com.estimote.scanning_sdk.packet_provider.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.bluetooth.ScanComponent;
import beacon.scan.BeaconScannerApi;

/**
 * Service that, once created, builds the scan component and is injected with its PacketProvider
 * and BeaconScannerApi.
 */
public final class PacketProviderWrapperService extends Service {

    /**
     * Public so the members injector can assign them. Both stay null until injection.
     */
    public PacketProvider packetProvider;
    public BeaconScannerApi environment;

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is initialised before this service is attached to it.
        ScanComponent.HOLDER.init(getApplicationContext());
        ScanComponent.HOLDER.attachService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }
}
