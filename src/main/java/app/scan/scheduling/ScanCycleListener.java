package app.scan.scheduling;

public interface ScanCycleListener
        extends com.estimote.coresdk.scanning.scheduling.c_2 {

    /**
     * These start and stop events are delivered on top of the callbacks inherited from c_2.
     */
    void onScanStarted();

    void onScanStopped();
}
