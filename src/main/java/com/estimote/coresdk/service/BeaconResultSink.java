/*
 * Declares the callbacks through which the beacon engine delivers results. BeaconManager's
 * implementation forwards only the three iBeacon region callbacks to app listeners and leaves the
 * packet-list and mirror callbacks empty. An implementer must provide all twelve methods, even the
 * ones it ignores.
 */
package com.estimote.coresdk.service;

import app.beacon.model.BeaconRegion;
import app.beacon.region.Region;
import app.estimote.packet.ConfigurableDevice;
import app.estimote.packet.EddystoneDevice;
import app.estimote.packet.Mirror;
import app.estimote.packet.Nearable;
import sdk.proximity.core.model.packet.LocationPacket;
import sdk.proximity.core.model.packet.TelemetryPacket;

import java.util.List;

/**
 * Where the beacon engine delivers its results: per-type packet lists on each flush, mirror
 * region enter/exit/ranging, and iBeacon region enter/exit/ranging.
 */
public interface BeaconResultSink {
    void onConfigurableDevices(List<ConfigurableDevice> devices);

    void onEddystoneDevices(List<EddystoneDevice> devices);

    void onLocationPackets(List<LocationPacket> packets);

    void onMirrors(List<Mirror> mirrors);

    void onNearables(List<Nearable> nearables);

    void onTelemetryPackets(List<TelemetryPacket> packets);

    void onMirrorRegionEntered(Region region, List<Mirror> mirrors);

    void onMirrorRegionExited(Region region, List<Mirror> mirrors);

    void onMirrorRegionRanged(Region region, List<Mirror> mirrors);

    void onBeaconRegionEntered(BeaconRegion region, List<app.estimote.packet.BeaconRegion> beacons);

    /**
     * Unlike the mirror exit callback, an iBeacon exit carries only the region and no beacon list.
     */
    void onBeaconRegionExited(BeaconRegion region);

    void onBeaconRegionRanged(BeaconRegion region, List<app.estimote.packet.BeaconRegion> beacons);
}
