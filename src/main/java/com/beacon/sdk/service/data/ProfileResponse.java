package com.beacon.sdk.service.data;

/**
 * A nearable's cloud profile; unset flags stay null so that they are left out of updates.
 */
public class ProfileResponse {
  public String identifier;
  /**
   * A boxed Boolean, so that unset (null) is kept apart from false.
   */
  public Boolean temperatureZero;
  public Boolean stationary;
  public NearableColor color;
  public NearableType type;
}
