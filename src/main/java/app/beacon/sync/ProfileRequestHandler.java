/*
 * Cache loader for nearable profiles. It starts the profile fetch, which completes the cache
 * callback through ProfileCallback, and then has the manager send the nearable's flag update.
 */
package app.beacon.sync;

import sdk.cache.CacheCallback;
import sdk.cache.CacheLoader;
import app.estimote.packet.Nearable;
import adapters.CloudSdk;
import com.beacon.sdk.service.data.ProfileResponse;

class ProfileRequestHandler implements CacheLoader<Nearable, ProfileResponse> {
    final ProfileManager manager;

    ProfileRequestHandler(ProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public void load(Nearable key, CacheCallback<ProfileResponse> callback) {
        CloudSdk.getInstance().fetchNearableProfile(key.identifier, new ProfileCallback(this, callback));
        // Runs on every load right after the fetch call returns, whatever the fetch result turns
        // out to be.
        this.manager.sendUpdate(key);
    }
}
