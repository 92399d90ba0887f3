package com.estimote.scanning_sdk.packet_provider.service;

/**
 * Provider of scanned packets that the component hands to PacketProviderWrapperService.
 */
public final class PacketProvider {
}
