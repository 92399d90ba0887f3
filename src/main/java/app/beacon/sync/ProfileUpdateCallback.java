/*
 * Copies the loaded profile's color and type onto the nearable and passes it to the listener. A
 * cache failure or a null profile sets both to UNKNOWN instead.
 */
package app.beacon.sync;

import sdk.cache.CacheCallback;
import app.estimote.packet.Nearable;
import com.beacon.sdk.service.data.NearableColor;
import com.beacon.sdk.service.data.NearableType;
import com.beacon.sdk.service.data.ProfileResponse;

class ProfileUpdateCallback implements CacheCallback<ProfileResponse> {
    final Nearable profile;
    final ProfileListener listener;

    ProfileUpdateCallback(ProfileManager manager, Nearable profile, ProfileListener listener) {
        this.profile = profile;
        this.listener = listener;
    }

    @Override
    public void onFailed() {
        // The nearable is the same object the caller passed to fetchProfile, so the caller sees
        // these changes as well.
        this.profile.color = NearableColor.UNKNOWN;
        this.profile.nearableType = NearableType.UNKNOWN;
        this.listener.onResult(this.profile);
    }

    @Override
    public void onLoaded(ProfileResponse value) {
        if (value != null) {
            this.profile.color = value.color;
            this.profile.nearableType = value.type;
            this.listener.onResult(this.profile);
            // Returning here skips the UNKNOWN fallback below, which handles only a null profile.
            return;
        }
        this.profile.color = NearableColor.UNKNOWN;
        this.profile.nearableType = NearableType.UNKNOWN;
        this.listener.onResult(this.profile);
    }
}
