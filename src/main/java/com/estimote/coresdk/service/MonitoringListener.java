package com.estimote.coresdk.service;

import app.beacon.model.BeaconRegion;

import java.util.List;

/**
 * Monitoring listener: told when a region is entered, with its beacons, and when it is exited.
 */
public interface MonitoringListener {
    /**
     * Exit gives only the region; entry also gives the beacons seen.
     */
    void onExitedRegion(BeaconRegion region);

    void onEnteredRegion(BeaconRegion region, List<app.estimote.packet.BeaconRegion> beacons);
}
