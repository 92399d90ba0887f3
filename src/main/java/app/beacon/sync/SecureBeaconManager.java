/*
 * Resolves secure-UUID beacon regions through a loading cache whose loader, BeaconRequestHandler,
 * calls the SDK returned by getSdk. A region whose UUID is not secure is ignored. If the SDK is
 * not initialized, only a warning is logged, and in neither case is the listener called.
 */
package app.beacon.sync;

import sdk.cache.DebugLog;
import sdk.cache.LoadingCache;
import app.estimote.packet.BeaconRegion;
import app.beacon.common.BeaconUuids;
import adapters.CloudSdk;
import com.beacon.sdk.service.data.BeaconResponse;

public class SecureBeaconManager {
    private final LoadingCache<BeaconRegion, BeaconResponse> requestQueue = new LoadingCache<>(new BeaconRequestHandler(this));

    /**
     * BeaconRequestHandler calls this for each load. Because it is protected, a subclass may
     * override it to change which SDK the loader uses.
     */
    protected CloudSdk getSdk() {
        return CloudSdk.getInstance();
    }

    protected boolean isSdkReady() {
        return CloudSdk.getInstance().isInitialized();
    }

    public void fetchSecureBeacon(BeaconRegion region, BeaconListener callback) {
        if (BeaconUuids.isSecure(region)) {
            if (isSdkReady()) {
                this.requestQueue.getAsync(region, new BeaconResultCallback(this, region, callback));
            } else {
                DebugLog.logWarning("SecureBeaconRegion used without AppID and AppToken being set. See EstimoteSDK#initialize in order to resolve Secure UUID beacons");
            }
        }
    }
}
