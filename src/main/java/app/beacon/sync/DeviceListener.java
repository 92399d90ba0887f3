/*
 * Callback that receives the device resolved from an EID observation.
 */
package app.beacon.sync;

import app.estimote.packet.EddystoneDevice;

public interface DeviceListener {
    void onResult(EddystoneDevice eddystoneDevice);
}
