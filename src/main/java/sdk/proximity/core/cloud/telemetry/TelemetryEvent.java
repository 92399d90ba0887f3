package sdk.proximity.core.cloud.telemetry;

/**
 * One telemetry reading sent to the cloud.
 */
public class TelemetryEvent {
  public TelemetryMotion motion;
  /**
   * Null parts are left out of the JSON sent, as the test shows.
   */
  public TelemetryBattery battery;
}
