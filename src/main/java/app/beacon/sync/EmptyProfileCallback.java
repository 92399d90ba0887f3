/*
 * Result callback that ignores both outcomes; ProfileManager.sendUpdate uses it for a profile
 * update whose result nothing waits on.
 */
package app.beacon.sync;

import sdk.error.SdkException;
import callbacks.ResultCallback;
import com.beacon.sdk.service.data.ProfileResponse;

class EmptyProfileCallback implements ResultCallback<ProfileResponse> {
    EmptyProfileCallback(ProfileManager manager) {
    }

    @Override
    public void onSuccess(ProfileResponse profileResponse) {
    }

    @Override
    public void onFailure(SdkException exception) {
    }
}
