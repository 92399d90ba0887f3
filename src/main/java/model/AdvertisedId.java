package model;

import com.google.gson.annotations.SerializedName;

/**
 * Advertised beacon identifier inside an observation; type is serialized under "type", the
 * base64 id under "id".
 */
public class AdvertisedId {

  @SerializedName("type")
  public AdvertisedIdType type;

  @SerializedName("id")
  public String id;

}
