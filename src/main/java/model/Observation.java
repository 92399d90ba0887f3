/*
 * One entry in an observations request, wrapping the advertised id that was seen.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class Observation {

  @SerializedName("advertisedId")
  public AdvertisedId advertisedId;

}
