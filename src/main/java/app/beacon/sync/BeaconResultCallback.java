package app.beacon.sync;

import sdk.cache.CacheCallback;
import app.estimote.packet.BeaconRegion;
import com.beacon.sdk.service.data.BeaconResponse;

/**
 * Rebuilds the region from the resolved beacon data and reports it.
 */
class BeaconResultCallback implements CacheCallback<BeaconResponse> {
    final BeaconRegion beacon;
    final BeaconListener listener;

    BeaconResultCallback(SecureBeaconManager manager, BeaconRegion beacon, BeaconListener listener) {
        this.beacon = beacon;
        this.listener = listener;
    }

    /**
     * Failures are dropped and the listener is never called.
     */
    @Override
    public void onFailed() {
    }

    @Override
    public void onLoaded(BeaconResponse value) {
        if (value != null) {
            // UUID, major and minor come from the response; address, power, rssi and time are kept
            // from the request.
            this.listener.onResult(new BeaconRegion(value.uuid, this.beacon.getMacAddress(), value.major, value.minor, this.beacon.getMeasuredPower(), this.beacon.getRssi(), this.beacon.getTimestamp()));
        }
    }
}
