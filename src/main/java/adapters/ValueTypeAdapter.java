package adapters;

import com.beacons.android.cloud.model.PlaceType;
import c.d.a.f.b.a.a.a.b0;
import c.d.a.f.b.a.a.a.c0;
import c.d.a.f.b.a.a.a.d0;
import c.d.a.f.b.a.a.a.u;
import c.d.a.f.b.a.a.a.v;
import c.d.a.f.b.a.a.a.w;

import java.lang.reflect.Type;

public class ValueTypeAdapter implements d0<PlaceType>,
    v<PlaceType> {

  /**
   * Reads the string form and delegates to PlaceType.fromString.
   */
  @Override
  public PlaceType a(w json, Type typeOfT,
      u context) {
    return PlaceType.fromString(json.j());
  }

  /**
   * Writes the value's toString as a JSON string.
   */
  @Override
  public w b(PlaceType src, Type typeOfSrc,
      c0 context) {
    return new b0(src.toString());
  }
}
