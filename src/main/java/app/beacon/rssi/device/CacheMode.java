/*
 * Chooses whether EstimatorBuilder builds a caching or a pass-through estimator.
 */
package app.beacon.rssi.device;

public enum CacheMode {
    SIMPLE_CACHE,
    NO_CACHE
}
