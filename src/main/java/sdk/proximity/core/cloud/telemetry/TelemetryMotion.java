package sdk.proximity.core.cloud.telemetry;

/**
 * Motion part of a telemetry event; durations in seconds.
 */
public class TelemetryMotion {
  /**
   * A primitive, so it is always sent, as 0 when unset.
   */
  public long previousMotionDuration;
}
