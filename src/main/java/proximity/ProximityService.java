package proximity;

import model.BeaconList;
import model.ObservationsRequest;

public interface ProximityService {

  /**
   * Sends the observations as the request body with the key bound under the name "key"; the
   * matching beacons come back through callback as a BeaconList.
   */
  void reportObservations(@c.d.a.f.f.a.k1.a_2 ObservationsRequest requestBody,
                          @c.d.a.f.f.a.k1.n("key") String key,
                          c.d.a.f.f.a.a_2<BeaconList> callback);

}
