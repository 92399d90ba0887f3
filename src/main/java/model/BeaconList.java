/*
 * Response body of the observation call, holding the beacons that Gson reads from "beacons".
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeaconList {

  @SerializedName("beacons")
  public List<BeaconInfo> beacons;

}
