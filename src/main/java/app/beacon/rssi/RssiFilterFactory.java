/*
 * Returns a new KalmanRssiFilter using the interval for FAST_PREDICTIVE_VARIANCE, and a
 * NoOpRssiFilter for BASIC or any other mode.
 */
package app.beacon.rssi;

public class RssiFilterFactory {

    public RssiFilter createFilter(SmoothingMode mode, long intervalMillis) {
        switch (mode) {
            case FAST_PREDICTIVE_VARIANCE:
                return new KalmanRssiFilter(intervalMillis);

            case BASIC:
            default:
                return new NoOpRssiFilter();
        }
    }
}
