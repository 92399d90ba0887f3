/*
 * Dagger members injector for PacketProviderWrapperService. It holds one provider per injected
 * field, and injectMembers sets each field from its provider's get(). The static create method
 * does the same as calling the constructor.
 */
package com.estimote.scanning_sdk.packet_provider.service;

import beacon.scan.BeaconScannerApi;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the two injected fields of PacketProviderWrapperService from their providers.
 */
public final class PacketProviderWrapperServiceMembersInjector implements MembersInjector<PacketProviderWrapperService> {

    /**
     * Supplies the packetProvider field.
     */
    private final Provider<PacketProvider> packetProviderSource;
    /**
     * Supplies the environment field.
     */
    private final Provider<BeaconScannerApi> environmentProvider;

    public PacketProviderWrapperServiceMembersInjector(
            Provider<PacketProvider> packetProviderSource,
            Provider<BeaconScannerApi> environmentProvider) {
        this.packetProviderSource = packetProviderSource;
        this.environmentProvider = environmentProvider;
    }

    public static MembersInjector<PacketProviderWrapperService> create(
            Provider<PacketProvider> packetProviderSource,
            Provider<BeaconScannerApi> environmentProvider) {
        return new PacketProviderWrapperServiceMembersInjector(packetProviderSource, environmentProvider);
    }

    @Override
    public void injectMembers(PacketProviderWrapperService instance) {
        // A null service fails here, before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() again; whether the same object comes back depends on how the
        // provider is scoped.
        instance.packetProvider = packetProviderSource.get();
        instance.environment = environmentProvider.get();
    }
}
