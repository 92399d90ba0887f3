package proximity;

import c.d.a.f.f.a.d0;
import c.d.a.f.f.a.e0;

/**
 * Adds the JSON content type header to every request made to the Proximity Beacon API.
 */
class JsonContentTypeInterceptor implements e0 {

  JsonContentTypeInterceptor(ProximityBeaconClient proximityBeaconClient) {
  }

  @Override
  public void f(d0 request) {
    // Set here on every outgoing request, so individual service methods do not need to declare the
    // JSON content type themselves.
    request.d("Content-Type", "application/json; charset=utf-8");
  }
}
