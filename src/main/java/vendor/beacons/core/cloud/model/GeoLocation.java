/*
 * An immutable position whose latitude and longitude are both in degrees, set once when it is
 * constructed.
 */
package vendor.beacons.core.cloud.model;

/**
 * A position in degrees.
 */
public class GeoLocation {
  public final double latitude;
  public final double longitude;

  public GeoLocation(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
