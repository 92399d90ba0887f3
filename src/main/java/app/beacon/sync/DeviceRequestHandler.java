/*
 * Cache loader that reports the key's EID observation to the proximity beacon client. A
 * DeviceResponseHandler, which holds the key, then completes the cache callback.
 */
package app.beacon.sync;

import sdk.cache.CacheCallback;
import sdk.cache.CacheLoader;
import app.estimote.packet.BeaconKey;
import app.estimote.packet.EddystoneDevice;
import proximity.ProximityBeaconClient;

class DeviceRequestHandler implements CacheLoader<BeaconKey, EddystoneDevice> {
    DeviceRequestHandler(DeviceFetcher fetcher) {
    }

    @Override
    public void load(BeaconKey key, CacheCallback<EddystoneDevice> callback) {
        ProximityBeaconClient.getInstance().reportEidObservation(key, new DeviceResponseHandler(this, callback, key));
    }
}
