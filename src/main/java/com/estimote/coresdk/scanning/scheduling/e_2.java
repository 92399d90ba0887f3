package com.estimote.coresdk.scanning.scheduling;

import android.content.Context;
import app.scan.ble.BleScanner;
import app.scan.core.WorkerThread;
import app.scan.settings.ScanParams;
import sdk.time.Clock;

/**
 * Builds the cycle scanner that runs a BleScanner in scan/wait periods.
 */
public class e_2 {
    public d_2 a(int sdkVersion, Context context, a_2 alarmCallback, BleScanner scanner, ScanParams params,
                 WorkerThread worker, Clock clock, c_2 callback) {
        return new d_2(scanner, params, worker, callback);
    }
}
