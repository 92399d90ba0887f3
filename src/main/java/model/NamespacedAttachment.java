/*
 * One beacon attachment: a namespaced type string and its data, also held as a string.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class NamespacedAttachment {

  @SerializedName("namespacedType")
  public String namespacedType;

  @SerializedName("data")
  public String data;

}
