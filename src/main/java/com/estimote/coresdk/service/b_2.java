package com.estimote.coresdk.service;

import app.beacon.model.BeaconRegion;

import java.util.List;

/**
 * Monitoring listener: {@code b} when a region is entered, with its beacons; {@code a} when it is
 * exited.
 */
public interface b_2 {
    void a(BeaconRegion region);

    void b(BeaconRegion region, List<app.estimote.packet.BeaconRegion> beacons);
}
