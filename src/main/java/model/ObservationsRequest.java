/*
 * Request body for reporting observations, serialized as {"observations": [...]}.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObservationsRequest {

  @SerializedName("observations")
  public List<Observation> observations;

}
