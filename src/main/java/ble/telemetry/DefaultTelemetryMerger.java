/*
 * Implementation of TelemetryMerger that adds no members of its own.
 */
package ble.telemetry;

public final class DefaultTelemetryMerger implements TelemetryMerger {
}
