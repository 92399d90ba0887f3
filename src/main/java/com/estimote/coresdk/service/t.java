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
 * region enter/exit/ranging, and iBeacon region enter ({@code d}), exit ({@code e}) and ranging
 * ({@code f}).
 */
public interface t {
    void i(List<ConfigurableDevice> devices);

    void p(List<EddystoneDevice> devices);

    void o(List<LocationPacket> packets);

    void g(List<Mirror> mirrors);

    void n(List<Nearable> nearables);

    void h(List<TelemetryPacket> packets);

    void c(Region region, List<Mirror> mirrors);

    void j(Region region, List<Mirror> mirrors);

    void m(Region region, List<Mirror> mirrors);

    void d(BeaconRegion region, List<app.estimote.packet.BeaconRegion> beacons);

    void e(BeaconRegion region);

    void f(BeaconRegion region, List<app.estimote.packet.BeaconRegion> beacons);
}
