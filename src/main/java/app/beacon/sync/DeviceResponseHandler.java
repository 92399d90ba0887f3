/*
 * Turns the reply to an EID observation report into an EddystoneDevice for the cache. The scan key
 * supplies the address, rssi and tx power, and the current time becomes the timestamp. The first
 * returned beacon info, if there is one, is attached to the ephemeral ID, and a transport error
 * becomes a cache failure.
 */
package app.beacon.sync;

import sdk.cache.CacheCallback;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import app.estimote.packet.BeaconKey;
import app.estimote.packet.EddystoneDevice;
import app.estimote.packet.EddystoneEid;
import model.BeaconInfo;
import model.BeaconList;

import java.sql.Date;
import java.util.List;

class DeviceResponseHandler implements Callback<BeaconList> {
    final CacheCallback<EddystoneDevice> callback;
    final BeaconKey request;

    DeviceResponseHandler(DeviceRequestHandler requestHandler, CacheCallback<EddystoneDevice> callback, BeaconKey request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void failure(RetrofitError error) {
        this.callback.onFailed();
    }

    @Override
    public void success(BeaconList response, Response metadata) {
        EddystoneDevice device;
        List<BeaconInfo> beacons = response.beacons;
        // A null list and an empty list are handled the same way: the lookup still succeeds, but
        // the EID carries a null beacon info.
        if (beacons == null || beacons.isEmpty()) {
            // Namespace, instance, url, sequence and telemetry are all null while the EID is set,
            // so EddystoneDevice derives the type EDDYSTONE_EID.
            device = new EddystoneDevice(this.request.address, this.request.rssi, this.request.txPower, new Date(System.currentTimeMillis()), null, null, null, null, null, new EddystoneEid(this.request.eid.getData(), null));
        } else {
            // Only the first entry is used, and any further beacons in the reply are ignored.
            device = new EddystoneDevice(this.request.address, this.request.rssi, this.request.txPower, new Date(System.currentTimeMillis()), null, null, null, null, null, new EddystoneEid(this.request.eid.getData(), beacons.get(0)));
        }
        this.callback.onLoaded(device);
    }
}
