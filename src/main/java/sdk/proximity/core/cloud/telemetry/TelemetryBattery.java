package sdk.proximity.core.cloud.telemetry;

/**
 * Battery part of a telemetry event.
 */
public class TelemetryBattery {
}
