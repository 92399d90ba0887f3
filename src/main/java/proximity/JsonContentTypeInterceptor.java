package proximity;

import retrofit.RequestInterceptor;

/**
 * Adds the JSON content type header to every request made to the Proximity Beacon API.
 */
class JsonContentTypeInterceptor implements RequestInterceptor {

  JsonContentTypeInterceptor(ProximityBeaconClient proximityBeaconClient) {
  }

  @Override
  public void intercept(RequestFacade request) {
    // Set here on every outgoing request, so individual service methods do not need to declare the
    // JSON content type themselves.
    request.addHeader("Content-Type", "application/json; charset=utf-8");
  }
}
