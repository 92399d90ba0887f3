/*
 * Declares Retrofit 1 REST calls for beacons, analytics events and telemetry. Each method returns
 * void and delivers its parsed response or error asynchronously through the retrofit.Callback
 * argument. Request and response bodies are converted by whatever converter the RestAdapter that
 * creates this interface is given.
 */
package adapters;

import com.beacon.sdk.service.data.BeaconResponse;
import com.beacon.sdk.service.data.ProfileResponse;
import com.google.gson.JsonElement;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import sdk.proximity.core.cloud.telemetry.TelemetryEvent;
import vendor.beacons.core.cloud.model.AnalyticsEvent;

import java.util.List;

public interface BeaconApi {
  @GET("/beacons")
  void listBeacons(retrofit.Callback<List<BeaconResponse>> callback);

  /**
   * By default the identifier is URL-encoded before it is placed in the path.
   */
  @GET("/beacons/{identifier}")
  void getBeacon(@Path("identifier") String identifier,
                 retrofit.Callback<ProfileResponse> callback);

  /**
   * The PUT body is a ProfileResponse serialized as JSON, so the JSON content type with UTF-8 is
   * stated explicitly.
   */
  @Headers(
      "Content-type: application/json; charset=utf-8"
  )
  @PUT("/beacons/{identifier}")
  void updateBeacon(@Path("identifier") String identifier,
                    @retrofit.http.Body ProfileResponse body,
                    retrofit.Callback<ProfileResponse> callback);

  /**
   * With encode set to false, the hardware id goes into the path as-is, so a slash or other
   * reserved character in it changes the path that is requested.
   */
  @GET("/beacons/{id}")
  void getBeaconById(@Path(value = "id", encode = false) String hardwareId,
                     retrofit.Callback<BeaconResponse> callback);

  @Headers(
      "Content-type: application/json; charset=utf-8"
  )
  void createAttachment(@retrofit.http.Body JsonElement body, retrofit.Callback<Void> callback);

  @Headers(
      "Content-type: application/json; charset=utf-8"
  )
  void deleteAttachment(@retrofit.http.Body JsonElement body, retrofit.Callback<Void> callback);

  /**
   * With a Void callback the response body is ignored; only success or failure reaches the caller.
   */
  @POST("/analytics/events")
  void sendAnalyticsEvents(@retrofit.http.Body List<AnalyticsEvent> events,
                           retrofit.Callback<Void> callback);

  @POST("/telemetry")
  void sendTelemetry(@retrofit.http.Body List<TelemetryEvent> events,
                     retrofit.Callback<Void> callback);
}
