/*
 * Gson model for one beacon entry in a response: its name, its description and its list of
 * namespaced attachments.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeaconInfo {

  @SerializedName("beaconName")
  public String beaconName;

  @SerializedName("description")
  public String description;

  @SerializedName("attachments")
  public List<NamespacedAttachment> attachments;

}
