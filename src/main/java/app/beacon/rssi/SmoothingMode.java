/*
 * Selects which filter RssiFilterFactory builds: Kalman smoothing or none.
 */
package app.beacon.rssi;

public enum SmoothingMode {
    FAST_PREDICTIVE_VARIANCE,
    BASIC
}
