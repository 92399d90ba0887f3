/*
 * Creates ScanScheduler instances through an instance method, so callers outside this package can
 * obtain the package-private ScanSchedulerImpl only as the interface.
 */
package app.scan.scheduling;

import android.content.Context;

import sdk.time.Clock;
import app.scan.ble.ScannerFactory;
import app.scan.settings.ScanParams;
import app.scan.core.WorkerThread;

import com.estimote.coresdk.scanning.scheduling.a_2;
import com.estimote.coresdk.scanning.scheduling.CycleScannerFactory;

public class SchedulerFactory {

    @SuppressWarnings("WeakerAccess")
    public ScanScheduler createScheduler(Context appContext,
                                                WorkerThread worker,
                                                Clock clock,
                                                a_2 callback,
                                                ScanParams params,
                                                ScannerFactory scannerFactory,
                                                CycleScannerFactory factory) {
        // Construction builds both underlying scanners right away through the given factories, but
        // the listener is still null, so callers must call setListener before starting a scan.
        return new ScanSchedulerImpl(
                appContext,
                worker,
                clock,
                callback,
                params,
                scannerFactory,
                factory
        );
    }
}
