/*
 * Lists the kinds of advertised id, each carrying the lowercase string used on the wire. toString
 * returns that string, and fromString maps it back by a linear search over the values.
 */
package model;

import sdk.cache.Preconditions;

public enum AdvertisedIdType {

  TYPE_UNSPECIFIED("type_unspecified"),
  EDDYSTONE("eddystone"),
  IBEACON("ibeacon"),
  ALTBEACON("altbeacon"),
  EDDYSTONE_EID("eddystone_eid")
  ;

  public final String value;

  private AdvertisedIdType(String value) {
    this.value = value;
  }

  public static AdvertisedIdType fromString(String typeString) {
    // A null input is rejected before the loop runs. A string that matches no value, such as
    // "EDDYSTONE" in the wrong case, returns TYPE_UNSPECIFIED.
    Preconditions.requireNonNullWithMessage(typeString, "typeString == null");

    for (AdvertisedIdType type : AdvertisedIdType.values()) {
      if (typeString.equals(type.value)) {
        return type;
      }
    }
    return TYPE_UNSPECIFIED;
  }

  @Override
  public String toString() {
    return this.value;
  }

}
