/*
 * Builds a CycleScanner from the BleScanner, scan params, worker thread and result callback given
 * to createScanner, so each call returns a new scanner for scan/wait cycles.
 */
package com.estimote.coresdk.scanning.scheduling;

import android.content.Context;
import app.scan.ble.BleScanner;
import app.scan.core.WorkerThread;
import app.scan.settings.ScanParams;
import sdk.time.Clock;

/**
 * Builds the cycle scanner that runs a BleScanner in scan/wait periods.
 */
public class CycleScannerFactory {
    public CycleScanner createScanner(int sdkVersion, Context context, a_2 alarmCallback, BleScanner scanner, ScanParams params,
                 WorkerThread worker, Clock clock, ScanResultCallback callback) {
        // The scanner comes back idle: it starts cycling only once start(params) is called on it.
        return new CycleScanner(scanner, params, worker, callback);
    }
}
