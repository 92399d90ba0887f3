/*
 * Callback that receives a nearable once its color and type are filled in.
 */
package app.beacon.sync;

import app.estimote.packet.Nearable;

public interface ProfileListener {
    void onResult(Nearable nearable);
}
