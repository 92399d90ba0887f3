package adapters;

import model.AdvertisedIdType;
import c.d.a.f.b.a.a.a.b0;
import c.d.a.f.b.a.a.a.c0;
import c.d.a.f.b.a.a.a.d0;
import c.d.a.f.b.a.a.a.u;
import c.d.a.f.b.a.a.a.v;
import c.d.a.f.b.a.a.a.w;

import java.lang.reflect.Type;

public class AdvertisedIdTypeAdapter implements d0<AdvertisedIdType>,
    v<AdvertisedIdType> {

  /**
   * Delegates to fromString, so unknown types become TYPE_UNSPECIFIED rather than failing.
   */
  @Override
  public AdvertisedIdType a(w json, Type typeOfT,
      u context) {
    return AdvertisedIdType.fromString(json.j());
  }

  /**
   * toString yields the lowercase wire value, e.g. "eddystone_eid".
   */
  @Override
  public w b(AdvertisedIdType src, Type typeOfSrc,
      c0 context) {
    return new b0(src.toString());
  }
}
