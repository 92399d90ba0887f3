package adapters;

import com.beacons.android.cloud.model.BeaconResponse;
import com.beacons.android.cloud.model.ProfileResponse;
import c.d.a.f.b.a.a.a.w;
import c.d.a.f.f.a.k1.i_2;
import c.d.a.f.f.a.k1.m;

import java.util.List;

/**
 * Beacon cloud endpoints; every call is asynchronous and reports through its callback.
 */
public interface BeaconApi {
  void listBeacons(c.d.a.f.f.a.a_2<List<BeaconResponse>> callback);

  void getBeacon(@m("identifier") String identifier,
                 c.d.a.f.f.a.a_2<ProfileResponse> callback);

  /**
   * Declares the JSON content type explicitly because the body is serialized JSON.
   */
  @i_2(
      "Content-type: application/json; charset=utf-8"
  )
  void updateBeacon(@m("identifier") String identifier,
                    @c.d.a.f.f.a.k1.a_2 ProfileResponse body,
                    c.d.a.f.f.a.a_2<ProfileResponse> callback);

  /**
   * encode = false inserts hardwareId into the path without URL-encoding, so it must not contain
   * reserved characters.
   */
  void getBeaconById(@m(value = "id", encode = false) String hardwareId,
                     c.d.a.f.f.a.a_2<BeaconResponse> callback);

  /**
   * The body is a raw JSON tree, so callers build the payload shape themselves.
   */
  @i_2(
      "Content-type: application/json; charset=utf-8"
  )
  void createAttachment(@c.d.a.f.f.a.k1.a_2 w body, c.d.a.f.f.a.a_2<Void> callback);

  /**
   * Sends the attachment to delete as a JSON body; the callback carries no result value.
   */
  @i_2(
      "Content-type: application/json; charset=utf-8"
  )
  void deleteAttachment(@c.d.a.f.f.a.k1.a_2 w body, c.d.a.f.f.a.a_2<Void> callback);
}
