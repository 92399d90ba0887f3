/*
 * A Runnable that ScanSchedulerImpl posts to the worker thread; it tells the scheduler's current
 * listener that a scan cycle ended.
 */
package app.scan.scheduling;

class ScanCycleEndTask
        implements Runnable {

    @SuppressWarnings("WeakerAccess")
    final ScanSchedulerImpl scheduler;

    ScanCycleEndTask(ScanSchedulerImpl scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.listener
                .onScanCycleEnd();
    }
}
