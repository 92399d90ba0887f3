/*
 * Entry point: raw scan results go in, and recognized packets reach the listener that was set.
 */
package app.beacon.dispatch;

import app.beacon.parser.RawScanResult;

public interface PacketDispatcher {

    void setListener(PacketListener listener);

    void onScanResult(RawScanResult scanResult);
}
