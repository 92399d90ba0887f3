/*
 * Interface with no methods; TelemetryMergingScanner takes one when constructed.
 */
package ble.telemetry;

public interface TelemetryMerger {
}
