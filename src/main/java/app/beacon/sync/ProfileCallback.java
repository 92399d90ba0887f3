/*
 * Adapts a nearable profile fetch to the cache callback. Every SDK error, whatever its code,
 * becomes a null load rather than a failure, so ProfileUpdateCallback falls back to unknown
 * values.
 */
package app.beacon.sync;

import sdk.error.SdkException;
import sdk.cache.CacheCallback;
import callbacks.ResultCallback;
import com.beacon.sdk.service.data.ProfileResponse;

class ProfileCallback implements ResultCallback<ProfileResponse> {
    final CacheCallback<ProfileResponse> callback;

    ProfileCallback(ProfileRequestHandler requestHandler, CacheCallback<ProfileResponse> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(SdkException exception) {
        this.callback.onLoaded(null);
    }

    @Override
    public void onSuccess(ProfileResponse response) {
        this.callback.onLoaded(response);
    }
}
