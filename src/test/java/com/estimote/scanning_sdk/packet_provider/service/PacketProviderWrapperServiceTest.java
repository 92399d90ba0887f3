/*
 * Starts PacketProviderWrapperService twice through Robolectric's service controller. It checks
 * that creating the service fills its packetProvider and environment fields, that environment is a
 * BeaconScanner, and that both service instances get the very same objects.
 */
package com.estimote.scanning_sdk.packet_provider.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import beacon.scan.BeaconScanner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PacketProviderWrapperServiceTest {

    @Test
    public void startingTheServiceBuildsTheComponentAndInjectsIt() {
        PacketProviderWrapperService service =
                Robolectric.buildService(PacketProviderWrapperService.class).create().get();

        assertNotNull(service.packetProvider);
        assertTrue(service.environment instanceof BeaconScanner);

        // A second service is injected from the same component, with the same singletons.
        PacketProviderWrapperService other =
                Robolectric.buildService(PacketProviderWrapperService.class).create().get();
        // assertSame compares references, so this passes only if both services hold the identical
        // packetProvider and environment objects rather than equal copies.
        assertSame(service.packetProvider, other.packetProvider);
        assertSame(service.environment, other.environment);
    }
}
