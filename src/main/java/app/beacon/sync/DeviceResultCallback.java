/*
 * Delivers the cache outcome to the device listener. On failure it still reports a device built
 * from the scan key, stamped with the current time and carrying an EID made from the raw data
 * alone. A null load is not reported.
 */
package app.beacon.sync;

import sdk.cache.CacheCallback;
import app.estimote.packet.BeaconKey;
import app.estimote.packet.EddystoneDevice;
import app.estimote.packet.EddystoneEid;

import java.sql.Date;

class DeviceResultCallback implements CacheCallback<EddystoneDevice> {
    final DeviceListener listener;
    final BeaconKey request;

    DeviceResultCallback(DeviceFetcher fetcher, DeviceListener listener, BeaconKey request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onFailed() {
        // Uses the one-argument EddystoneEid constructor, so no beacon info is passed. The frame
        // type still comes out as EDDYSTONE_EID.
        this.listener.onResult(new EddystoneDevice(this.request.address, this.request.rssi, this.request.txPower, new Date(System.currentTimeMillis()), null, null, null, null, null, new EddystoneEid(this.request.eid.getData())));
    }

    @Override
    public void onLoaded(EddystoneDevice value) {
        if (value != null) {
            this.listener.onResult(value);
        }
    }
}
