/*
 * Cache loader for secure beacons. On each load it asks the manager's SDK for the beacon by UUID,
 * major and minor, and a BeaconResponseCallback completes the cache callback.
 */
package app.beacon.sync;

import sdk.cache.CacheCallback;
import sdk.cache.CacheLoader;
import app.estimote.packet.BeaconRegion;
import com.beacon.sdk.service.data.BeaconResponse;

class BeaconRequestHandler implements CacheLoader<BeaconRegion, BeaconResponse> {
    final SecureBeaconManager manager;

    BeaconRequestHandler(SecureBeaconManager manager) {
        this.manager = manager;
    }

    @Override
    public void load(BeaconRegion beacon, CacheCallback<BeaconResponse> callback) {
        this.manager.getSdk().fetchBeacon(beacon.getUuid(), beacon.getMajor(), beacon.getMinor(), new BeaconResponseCallback(this, callback));
    }
}
