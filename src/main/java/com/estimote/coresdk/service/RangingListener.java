package com.estimote.coresdk.service;

import app.beacon.model.BeaconRegion;

import java.util.List;

/**
 * Ranging listener: the region's beacons seen in the last scan cycle, nearest first.
 */
public interface RangingListener {
    /**
     * BeaconManager posts this to the main thread once per ranging result.
     */
    void onBeaconsDiscovered(BeaconRegion region, List<app.estimote.packet.BeaconRegion> beacons);
}
