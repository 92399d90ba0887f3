/*
 * Keys of FilterManagerImpl's service filter map.
 */
package app.scan.filter;

enum EstimoteFilterGroup {
    ALL_ESTIMOTE_BEACONS,
    ALL_ESTIMOTE_SERVICES
}
