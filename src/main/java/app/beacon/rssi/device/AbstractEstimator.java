/*
 * Declares an empty, package-private abstract class with no members.
 */
package app.beacon.rssi.device;

abstract class AbstractEstimator {
}
