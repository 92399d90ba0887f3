package adapters;

import settings.advertising.AdvertisedIdKind;
import c.d.a.f.b.a.a.a.b0;
import c.d.a.f.b.a.a.a.c0;
import c.d.a.f.b.a.a.a.d0;
import c.d.a.f.b.a.a.a.u;
import c.d.a.f.b.a.a.a.v;
import c.d.a.f.b.a.a.a.w;

import java.lang.reflect.Type;

public class CodeEnumAdapter implements d0<AdvertisedIdKind>,
    v<AdvertisedIdKind> {

  /**
   * Reads the value as a number and maps it with AdvertisedIdKind.fromCode.
   */
  @Override
  public AdvertisedIdKind a(w json, Type typeOfT,
      u context) {
    return AdvertisedIdKind.fromCode(json.c());
  }

  /**
   * Writes the numeric code, not the name, so the format round-trips through fromCode.
   */
  @Override
  public w b(AdvertisedIdKind src, Type typeOfSrc,
      c0 context) {
    return new b0(Integer.valueOf(src.code));
  }
}
