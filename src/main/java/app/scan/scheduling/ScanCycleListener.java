package app.scan.scheduling;

public interface ScanCycleListener
        extends com.estimote.coresdk.scanning.scheduling.ScanResultCallback {

    /**
     * These start and stop events are delivered on top of the callbacks inherited from
     * ScanResultCallback.
     */
    void onScanStarted();

    void onScanStopped();
}
