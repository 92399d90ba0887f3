/*
 * Drives scanning through the platform BluetoothLeScanner and keeps a two-value ScanState, so a
 * repeated start() returns false and a repeated stop() returns at once. start() checks the adapter
 * and radio, fetches the LE scanner if needed, builds hardware filters from the request's
 * FilterList and settings from the batching flag, then starts the scan with one shared
 * LollipopScanCallback. That callback delivers results and, on some failures, changes the batching
 * or hardware-filter flags and calls restartScan(), which replays the last request the platform
 * accepted.
 */
package app.scan.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Collections;
import java.util.List;

import app.scan.core.DeviceCompat;
import app.scan.filter.FilterList;
import ble.scan.ParsedScanRecord;
import app.scan.settings.ScanParams;
import sdk.cache.DebugLog;
import sdk.cache.Preconditions;
import sdk.config.FeatureFlags;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopScanner implements BleScanner {
    /**
     * Null when the device lacks the BLE feature or the manager has no adapter; start() then
     * returns false.
     */
    final BluetoothAdapter bluetoothAdapter;
    protected final com.estimote.coresdk.scanning.scheduling.ScanResultCallback callback;
    private final Context context;
    private final ScanCallback scanCallback;


    /**
     * Stays null when the constructor returns early for a device without BLE; otherwise starts as
     * NOT_SCANNING.
     */
    private ScanState state;


    /**
     * May be null after construction; start() asks the adapter for it again.
     */
    private BluetoothLeScanner leScanner;
    /**
     * Elapsed-realtime milliseconds of the last batch delivery, written by the callback for its
     * batch log.
     */
    long lastBatchTime = 0;
    /**
     * Decides whether flush() does anything and the value passed to createSettings; the callback
     * clears it on an unsupported-feature failure.
     */
    boolean batchScanSupported;
    /**
     * Last platform failure code seen by the callback; reset to null at each start attempt so a
     * new failure is not taken for a repeat.
     */
    Integer errorCode;
    /**
     * Written only after startScan returns, so restartScan replays the last request the platform
     * accepted.
     */
    private ScanParams lastScanRequest;

    /**
     * Set by the callback after filter-related failures; while true, buildFilters returns an empty
     * list.
     */
    boolean hardwareFiltersDisabled;

    LollipopScanner(Context context, com.estimote.coresdk.scanning.scheduling.ScanResultCallback callback) {
        this.context = Preconditions.requireNonNullWithMessage(context, "context == null");
        this.callback = Preconditions.requireNonNullWithMessage(callback, "callback == null");

        // Without the BLE system feature the scanner stays inert: adapter, LE scanner and callback
        // are null and start() always returns false.
        final boolean isBleAvailable =
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (!isBleAvailable) {
            DebugLog.logVerboseIfEnabled("No Bluetooth LE on this device.");
            bluetoothAdapter = null;
            leScanner = null;
            scanCallback = null;
            return;
        }

        final BluetoothManager manager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager.getAdapter();
        leScanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
        // Computed after bluetoothAdapter is assigned, because isBatchScanSupported reads that
        // field.
        batchScanSupported = isBatchScanSupported(context);
        scanCallback = createScanCallback();

        state = ScanState.NOT_SCANNING;

    }

    /**
     * Package-private so LollipopScanCallback can mark the scan stopped after failures.
     */
    final void setState(ScanState newScanState) {
        DebugLog.logDebugIfConditional(false, "Changing state from " + state + " to " + newScanState);
        state = newScanState;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean isBatchScanSupported(Context context) {
        boolean batchSupported = false;
        try {
            batchSupported = bluetoothAdapter != null &&
                    bluetoothAdapter.isOffloadedScanBatchingSupported()
                    && !FeatureFlags.DISABLE_BATCH_SCANNING.isEnabled(context)
                    && DeviceCompat.isNotSamsungSmG();
        } catch (NullPointerException e) {
            batchSupported = false;
        }
        return batchSupported;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private List<ScanFilter> buildFilters(FilterList scanFilters) {
        List<ScanFilter> filters;
        // Any of these conditions gives an empty list, which the platform treats as no filtering;
        // e.g. after a -99 failure the same FilterList yields no filters.
        if (bluetoothAdapter == null ||
                isBluetoothOff() ||
                !bluetoothAdapter.isOffloadedFilteringSupported()
                || FeatureFlags.DISABLE_HARDWARE_FILTERING.isEnabled(context)
                || hardwareFiltersDisabled
                || !DeviceCompat.isNotKnownBadDevice()) {
            filters = Collections.emptyList();
        } else {
            filters = scanFilters.getFilters();
        }

        return filters;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private ScanCallback createScanCallback() {
        return new LollipopScanCallback(this);
    }

    /**
     * Off means no adapter, a disabled adapter or a state other than STATE_ON; if the adapter
     * throws, Bluetooth is reported as on.
     */
    private boolean isBluetoothOff() {
        boolean isBluetoothOff;
        try {
            isBluetoothOff = bluetoothAdapter == null ||
                    !bluetoothAdapter.isEnabled() ||
                    bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON;
        } catch (Exception ignore) {
            isBluetoothOff = false;
        }
        return isBluetoothOff;
    }

    /**
     * Does nothing unless a scan is active; stop() followed by start() with the stored request
     * lets the flags changed by the callback take effect.
     */
    final void restartScan() {
        if (state == ScanState.SCANNING) {
            DebugLog.logDebugIfConditional(false, "Restarting BLE scan");
            stop();
            start(lastScanRequest);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final ParsedScanRecord parseScanRecord(ScanRecord record) {
        return ParsedScanRecord.parse(record.getBytes());
    }

    @Override
    public void flush() {
        // Asks the platform to deliver queued batch results, which arrive through
        // onBatchScanResults; without batching this is skipped.
        if (batchScanSupported && scanCallback != null) {
            DebugLog.logInfo("Flushing pending batch scan.");
            leScanner.flushPendingScanResults(scanCallback);
        }
    }

    @Override
    public void destroy() {
        // Only stops the scan, so the instance can be started again afterwards.
        stop();
        DebugLog.logDebugIfConditional(false, "Destroyed.");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public synchronized boolean start(ScanParams scanRequest) {
        if (state == ScanState.SCANNING) {
            DebugLog.logDebugIfConditional(false, "Started scan, but it is currently scanning. NO-OP");
            return false;
        }

        if (bluetoothAdapter == null) {
            DebugLog.logInfo("No bluetooth adapter on this device, not starting scanning.");

            return false;
        }

        if (isBluetoothOff()) {
            DebugLog.logInfo("Bluetooth is off, not starting scanning");

            return false;
        }
        // getBluetoothLeScanner returns null while Bluetooth is off, so a scanner missing at
        // construction is requested again here.
        if (leScanner == null) {
            this.leScanner = bluetoothAdapter.getBluetoothLeScanner();
        }
        if (leScanner == null) {
            DebugLog.logInfo("Bluetooth is disabled, not starting scanning");

            return false;
        }

        try {
            // Cleared first, so the callback's same-error check only compares failures of this
            // attempt.
            errorCode = null;

            // Filters and settings are rebuilt from the request each time, so flags changed by
            // earlier failures apply.
            List<ScanFilter> filters = buildFilters(scanRequest.getFilterConfig());
            ScanSettings settings = scanRequest.createSettings(batchScanSupported);

            DebugLog.logDebugIfConditional(false,
                    "Starting scan with " + filters.size() + " filters and " + scanRequest.toString());

            leScanner.startScan(filters, settings, scanCallback);
            this.lastScanRequest = scanRequest;

            DebugLog.logDebugIfConditional(false, "Started BLE scan.");

        } catch (Exception e) {
            // A throwing startScan reports -1 to the callback, leaves the state unchanged and
            // keeps the previous lastScanRequest.
            DebugLog.logErrorWithThrowable("Bluetooth is off, not starting scanning", e);
            callback.onScanError(-1);
            return false;
        }

        // The state becomes SCANNING once startScan has returned; the platform may still report a
        // failure later through onScanFailed.
        setState(ScanState.SCANNING);
        return true;
    }

    @Override
    public boolean isBatchSupported() {
        return batchScanSupported;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public synchronized void stop() {
        // A null state, as on a device without BLE, falls through to the try and ends as
        // NOT_SCANNING.
        if (state == ScanState.NOT_SCANNING) {
            return;
        }

        try {
            // The platform stop call is made only while the radio is on; otherwise it is skipped
            // and the state is still reset.
            if (state == ScanState.SCANNING && leScanner != null && bluetoothAdapter != null &&
                    !isBluetoothOff() && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                // Flushed before stopping, so queued batch results are delivered before the scan
                // ends.
                flush();
                leScanner.stopScan(scanCallback);
                DebugLog.logDebugIfConditional(false, "Stopped BLE scan");
            }
        } catch (final Exception ignored) {
            // Exceptions are logged, not rethrown, so the state is reset below in every case.
            DebugLog.logWtfWithException("BluetoothAdapter throws unexpected exception", ignored);
        }

        setState(ScanState.NOT_SCANNING);


    }
}
