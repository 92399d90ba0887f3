/*
 * Converts the SDK's beacon lookup result into a cache outcome. A response becomes a load, error
 * code 404 becomes a null load, and any other error code becomes a failure.
 */
package app.beacon.sync;

import sdk.error.SdkException;
import sdk.cache.CacheCallback;
import callbacks.ResultCallback;
import com.beacon.sdk.service.data.BeaconResponse;

class BeaconResponseCallback implements ResultCallback<BeaconResponse> {
    final CacheCallback<BeaconResponse> callback;

    BeaconResponseCallback(BeaconRequestHandler requestHandler, CacheCallback<BeaconResponse> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(SdkException error) {
        // An unknown beacon resolves to no result rather than a failure
        if (error.errorCode == 404) {
            // A null load reaches BeaconResultCallback, which then skips the listener, so an
            // unknown beacon produces no callback.
            this.callback.onLoaded(null);
        } else {
            this.callback.onFailed();
        }
    }

    @Override
    public void onSuccess(BeaconResponse response) {
        this.callback.onLoaded(response);
    }
}
