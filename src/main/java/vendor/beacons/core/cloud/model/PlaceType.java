package vendor.beacons.core.cloud.model;

/**
 * The proximity an analytics event reports, each paired with the lowercase string used on the
 * wire and in the event store.
 */
public enum PlaceType {
  IMMEDIATE("immediate"),
  NEAR("near"),
  FAR("far"),
  UNKNOWN("unknown");

  public final String value;

  PlaceType(String value) {
    this.value = value;
  }

  /**
   * Unknown strings give UNKNOWN.
   */
  public static PlaceType fromString(String value) {
    for (PlaceType type : values()) {
      // Case-sensitive: NEAR or Near give UNKNOWN; a null value also gives UNKNOWN.
      if (type.value.equals(value)) {
        return type;
      }
    }
    return UNKNOWN;
  }

  @Override
  public String toString() {
    // Returns the wire string, so string concatenation shows lowercase values.
    return value;
  }
}
