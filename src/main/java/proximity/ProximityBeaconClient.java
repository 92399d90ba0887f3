/*
 * Lazily built singleton that reports observed Eddystone-EID beacons to the Proximity Beacon API.
 * getInstance checks that SdkConfig holds a context and an API key, then creates one client. That
 * client's Retrofit RestAdapter uses the Gson from createGson, a JSON content-type interceptor and
 * a configurable endpoint. reportEidObservation wraps a single base64-encoded EID in an
 * ObservationsRequest and posts it with the key from SdkConfig, delivering the resulting
 * BeaconList to the callback.
 */
package proximity;

import android.content.Context;
import android.util.Base64;

import adapters.AdvertisedIdTypeAdapter;
import model.AdvertisedId;
import model.AdvertisedIdType;
import model.BeaconList;
import model.Observation;
import model.ObservationsRequest;
import app.estimote.packet.BeaconKey;
import sdk.config.SdkConfig;
import sdk.cache.Preconditions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import java.util.ArrayList;

public class ProximityBeaconClient {

  private final ProximityService api;
  /**
   * Declared volatile so the double-checked lock in getInstance publishes a fully constructed
   * client to other threads.
   */
  private static volatile ProximityBeaconClient instance;

  private ProximityBeaconClient(Context context) {
    RestAdapter.Builder builder = new RestAdapter.Builder();

    // Uses the serializer from createGson, so AdvertisedIdType values are written by their
    // lowercase wire value rather than by their enum name.
    builder.setConverter(new GsonConverter(createGson()));

    // Adds the JSON content-type header to each request this adapter sends.
    builder.setRequestInterceptor(new JsonContentTypeInterceptor(this));
    // Service paths resolve against this base, so it keeps its trailing slash; the setting
    // proximitybeacon.baseUrl points it elsewhere.
    builder.setEndpoint(System.getProperty("proximitybeacon.baseUrl",
        "https://proximitybeacon.googleapis.com/v1beta1/"));

    // Retrofit generates the ProximityService implementation here, and that api object stays fixed
    // for the client's lifetime.
    api = builder.build().create(ProximityService.class);
  }

  public static Gson createGson() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    // With serializeNulls, null fields are written as JSON null instead of being left out; an
    // AdvertisedId with no id is sent with "id": null.
    gsonBuilder.serializeNulls();
    // Each call builds a new Gson instance with this same configuration.
    gsonBuilder.registerTypeAdapter(AdvertisedIdType.class, new AdvertisedIdTypeAdapter());
    return gsonBuilder.create();
  }

  public static ProximityBeaconClient getInstance() {
    // Both checks run on every call, before the instance check, so a missing context or key fails
    // even after the client exists.
    Preconditions.requireNonNullWithMessage(SdkConfig.getContext(),
            "You need to initialize SDK first. EstimoteSDK.initialize(applicationContext, appId, appToken)");

    Preconditions.requireNonNullWithMessage(SdkConfig.getAppKey(),
        "You need to initialize Google API Key first. EstimoteSDK.setGoogleApiKey(key)");

    // The outer null check skips locking once the client exists. The inner check stops two threads
    // that both saw null from each building a client.
    if (instance == null) {
      synchronized (ProximityBeaconClient.class) {
        if (instance == null) {
          // Only the first successful call constructs the client; every later call returns that
          // same object.
          instance = new ProximityBeaconClient(SdkConfig.getContext());
        }
      }
    }
    return instance;
  }

  public void reportEidObservation(BeaconKey beaconKey, retrofit.Callback<BeaconList> callback) {

    ObservationsRequest request = new ObservationsRequest();
    request.observations = new ArrayList<>();
    Observation eidObservation = new Observation();
    eidObservation.advertisedId = new AdvertisedId();

    // NO_WRAP leaves out line breaks, so the base64 text fits in one JSON string. beaconKey and
    // its eid must be non-null.
    eidObservation.advertisedId.id =
        Base64.encodeToString(beaconKey.eid.getData(), Base64.NO_WRAP);

    eidObservation.advertisedId.type = AdvertisedIdType.EDDYSTONE_EID;

    request.observations.add(eidObservation);
    // The API key is read from SdkConfig on each call and sent as the "key" query parameter.
    api.reportObservations(request, SdkConfig.getAppKey(), callback);
  }

}
