/*
 * Builds a DeviceRssiEstimator. SIMPLE_CACHE gives a CachingDeviceEstimator with Kalman smoothing
 * and the timeout, which is 5000 ms unless setTimeoutMillis changes it before build. NO_CACHE or
 * any other mode gives a PassThroughEstimator.
 */
package app.beacon.rssi.device;

import app.beacon.rssi.SmoothingMode;

public class EstimatorBuilder {

    private static final SmoothingMode DEFAULT_MODE = SmoothingMode.FAST_PREDICTIVE_VARIANCE;

    private CacheMode cacheMode;

    private long timeoutMillis;

    private SmoothingMode smoothingMode;

    public EstimatorBuilder(CacheMode mode) {
        cacheMode = mode;
        timeoutMillis = 5000;
        smoothingMode = DEFAULT_MODE;
    }

    public EstimatorBuilder setTimeoutMillis(long timeout) {
        this.timeoutMillis = timeout;
        return this;
    }

    public DeviceRssiEstimator build() {
        switch (cacheMode) {
            case SIMPLE_CACHE: return new CachingDeviceEstimator(timeoutMillis, smoothingMode);
            case NO_CACHE: return new PassThroughEstimator();

            default: return new PassThroughEstimator();
        }
    }
}
