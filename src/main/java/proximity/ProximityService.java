/*
 * Retrofit declaration of the single call that posts observed beacon ids, with the API key as a
 * query parameter. Matching beacons return asynchronously through the callback as a BeaconList.
 */
package proximity;

import model.BeaconList;
import model.ObservationsRequest;
import retrofit.http.POST;

public interface ProximityService {

  /**
   * The request body is serialized by the converter set on the RestAdapter that creates this
   * service.
   */
  @POST("/beaconinfo:getforobserved")
  void reportObservations(@retrofit.http.Body ObservationsRequest requestBody,
                          @retrofit.http.Query("key") String key,
                          retrofit.Callback<BeaconList> callback);

}
