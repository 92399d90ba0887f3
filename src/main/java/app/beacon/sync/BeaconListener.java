/*
 * Callback that receives a beacon region rebuilt from a cloud lookup.
 */
package app.beacon.sync;

import app.estimote.packet.BeaconRegion;

public interface BeaconListener {
    void onResult(BeaconRegion beaconRegion);
}
