/*
 * Resolves a nearable's color and type through a loading cache keyed by the nearable. Each load
 * fetches the cloud profile and also pushes the nearable's temperature-zero and stationary flags
 * through sendUpdate. ProfileUpdateCallback calls the listener on failure and on every load,
 * including a null profile.
 */
package app.beacon.sync;

import sdk.cache.LoadingCache;
import app.estimote.packet.Nearable;
import app.model.DeviceId;
import adapters.CloudSdk;
import com.beacon.sdk.service.data.ProfileResponse;

public class ProfileManager {
    private final LoadingCache<Nearable, ProfileResponse> requestQueue = new LoadingCache<>(new ProfileRequestHandler(this));

    /**
     * Called by ProfileRequestHandler on every cache load. The result is discarded by
     * EmptyProfileCallback.
     */
    final void sendUpdate(Nearable nearable) {
        ProfileResponse request = new ProfileResponse();
        request.identifier = nearable.identifier;
        // Each flag is set only when true; a false flag leaves the field as the new
        // ProfileResponse holds it instead of sending false.
        if (nearable.isTemperatureZero()) {
            request.temperatureZero = Boolean.valueOf(true);
        }
        if (nearable.isStationary()) {
            request.stationary = Boolean.valueOf(true);
        }
        CloudSdk.getInstance().updateNearableProfile(DeviceId.of(nearable.identifier), request, new EmptyProfileCallback(this));
    }

    public void fetchProfile(Nearable scanResult, ProfileListener callback) {
        this.requestQueue.getAsync(scanResult, new ProfileUpdateCallback(this, scanResult, callback));
    }
}
