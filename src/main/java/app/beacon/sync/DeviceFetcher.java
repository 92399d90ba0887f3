/*
 * Resolves an Eddystone EID scan key into a device through a loading cache whose loader reports
 * the observation. When the cloud SDK is not initialized, the request is dropped and the listener
 * is never called.
 */
package app.beacon.sync;

import sdk.cache.LoadingCache;
import app.estimote.packet.BeaconKey;
import app.estimote.packet.EddystoneDevice;
import adapters.CloudSdk;

public class DeviceFetcher {
    private final LoadingCache<BeaconKey, EddystoneDevice> requestQueue = new LoadingCache<>(new DeviceRequestHandler(this));

    protected boolean isInitialized() {
        return CloudSdk.getInstance().isInitialized();
    }

    public void fetchDevice(BeaconKey scanResult, DeviceListener callback) {
        if (isInitialized()) {
            this.requestQueue.getAsync(scanResult, new DeviceResultCallback(this, callback, scanResult));
        }
    }
}
