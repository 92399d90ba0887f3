/*
 * Lazily creates one Retrofit client for the BeaconApi and reuses it for every request. Each
 * public method turns its arguments into a path or body and wraps the caller's ResultCallback in a
 * CloudCallback, so replies arrive later through that callback. The id and token stored by
 * initialize are read by the request interceptor each time a request is sent, not when the adapter
 * is built. Requests sent before initialize therefore carry no Authorization or User-Agent header.
 */
package adapters;

import android.content.Context;
import android.util.Base64;

import app.beacon.common.MacAddress;
import app.model.DeviceId;
import callbacks.ResultCallback;
import com.beacon.sdk.service.data.BeaconResponse;
import com.beacon.sdk.service.data.NearableColor;
import com.beacon.sdk.service.data.NearableType;
import com.beacon.sdk.service.data.ProfileResponse;
import com.beacons.android.cloud.model.BroadcastingScheme;
import com.beacons.android.cloud.model.Namespace;
import com.beacons.android.cloud.model.SleepMode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import model.AdvertisedIdType;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import sdk.config.SdkConfig;
import sdk.proximity.core.cloud.telemetry.TelemetryEvent;
import settings.advertising.AdvertisedIdKind;
import vendor.beacons.core.cloud.model.AnalyticsEvent;
import vendor.beacons.core.cloud.model.PlaceType;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Client of the beacon cloud over {@link BeaconApi}: secure-beacon and nearable look-ups, owned
 * devices, telemetry and analytics uploads. Requests carry the app's id and token once
 * {@link #initialize} has been called; the base address is the setting beacons.cloudUrl.
 */
public class CloudSdk {
  /**
   * Set on the first getInstance call and never cleared in this class.
   */
  private static CloudSdk instance;
  private final BeaconApi api;
  /**
   * Both stay null until initialize. isInitialized needs both to be non-null, and a later
   * initialize replaces them.
   */
  private String appId;
  private String appToken;

  private CloudSdk() {
    RestAdapter.Builder builder = new RestAdapter.Builder();
    builder.setConverter(new GsonConverter(createGson()));
    builder.setRequestInterceptor(new RequestInterceptor() {
      @Override
      public void intercept(RequestFacade request) {
        // Checked for each request, so a request sent before initialize goes out without either
        // header.
        if (isInitialized()) {
          // For example, id "app" and token "tok" give "app:tok", which NO_WRAP encodes to
          // "YXBwOnRvaw==" with no line breaks or trailing newline, so the header is "Basic
          // YXBwOnRvaw==".
          String credentials = appId + ":" + appToken;
          request.addHeader("Authorization",
              "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
          // Uses the application context that initialize stored in SdkConfig.
          request.addHeader("User-Agent", UserAgents.buildUserAgent(SdkConfig.getContext()));
        }
      }
    });
    // The system property is read only once, when the singleton is built, so setting it later does
    // not change this instance.
    builder.setEndpoint(System.getProperty("beacons.cloudUrl", "https://cloud.estimote.com/v1/"));
    api = builder.build().create(BeaconApi.class);
  }

  /**
   * The cloud's JSON: the SDK's values through their adapters.
   */
  static Gson createGson() {
    // Each registered adapter handles one type; any type not listed here goes through Gson's
    // default reflection.
    return new GsonBuilder()
        .registerTypeAdapter(UUID.class, new UuidAdapter())
        .registerTypeAdapter(Date.class, new DateAdapter())
        .registerTypeAdapter(NearableColor.class, new ColorAdapter())
        .registerTypeAdapter(NearableType.class, new ItemTypeAdapter())
        .registerTypeAdapter(SleepMode.class, new SleepModeAdapter())
        .registerTypeAdapter(Namespace.class, new NamespaceAdapter())
        .registerTypeAdapter(BroadcastingScheme.class, new BroadcastingSchemeAdapter())
        .registerTypeAdapter(AdvertisedIdKind.class, new CodeEnumAdapter())
        .registerTypeAdapter(AdvertisedIdType.class, new AdvertisedIdTypeAdapter())
        .registerTypeAdapter(PlaceType.class, new PlaceTypeAdapter())
        .registerTypeAdapter(DeviceId.class, new DeviceIdAdapter())
        .registerTypeAdapter(MacAddress.class, new MacAddressAdapter())
        .create();
  }

  /**
   * The method is synchronized, so concurrent first calls still produce a single instance.
   */
  public static synchronized CloudSdk getInstance() {
    if (instance == null) {
      instance = new CloudSdk();
    }
    return instance;
  }

  /**
   * Whether the cloud may be used at all: only once the app's id and token are given.
   */
  public static boolean isEnabled() {
    // Creates the singleton as a side effect if it does not exist yet.
    return getInstance().isInitialized();
  }

  public boolean isInitialized() {
    return appId != null && appToken != null;
  }

  /**
   * Keeps the application context rather than the one passed in, so an Activity passed here is not
   * held. Calling this again replaces the id and token.
   */
  public void initialize(Context context, String appId, String appToken) {
    SdkConfig.setContext(context.getApplicationContext());
    this.appId = appId;
    this.appToken = appToken;
  }

  /**
   * Looks a beacon up by its iBeacon triple, "uuid:major:minor".
   */
  public void fetchBeacon(UUID uuid, int major, int minor, ResultCallback<BeaconResponse> callback) {
    // UUID.toString gives the lower-case dashed form, so major 10 and minor 20 produce
    // "<uuid>:10:20".
    api.getBeaconById(uuid + ":" + major + ":" + minor, new CloudCallback<>(callback));
  }

  public void fetchNearableProfile(String identifier, ResultCallback<ProfileResponse> callback) {
    api.getBeacon(identifier, new CloudCallback<>(callback));
  }

  public void updateNearableProfile(DeviceId deviceId, ProfileResponse profile,
                                    ResultCallback<ProfileResponse> callback) {
    api.updateBeacon(deviceId.getValue(), profile, new CloudCallback<>(callback));
  }

  public void fetchOwnedDevices(ResultCallback<List<BeaconResponse>> callback) {
    api.listBeacons(new CloudCallback<>(callback));
  }

  public void sendTelemetry(List<TelemetryEvent> events) {
    // No one hears the result: CloudCallback with a null callback drops both success and failure.
    api.sendTelemetry(events, new CloudCallback<Void>(null));
  }

  public void sendAnalyticsEvents(List<AnalyticsEvent> events, ResultCallback<Void> callback) {
    api.sendAnalyticsEvents(events, new CloudCallback<>(callback));
  }
}
