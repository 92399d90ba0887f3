package vendor.beacons.core.cloud.model;

/**
 * One beacon sighting as stored and uploaded for analytics; region is "uuid:major:minor".
 */
public class AnalyticsEvent {
  public long timestamp;
  public boolean foreground;
  public String region;
  public GeoLocation location;
  public String deviceId;
  /**
   * Written on the wire by its lowercase value, such as near.
   */
  public PlaceType eventType;
}
