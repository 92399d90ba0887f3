package adapters;

import com.beacons.android.cloud.model.PlaceCategory;
import c.d.a.f.b.a.a.a.b0;
import c.d.a.f.b.a.a.a.c0;
import c.d.a.f.b.a.a.a.d0;
import c.d.a.f.b.a.a.a.u;
import c.d.a.f.b.a.a.a.v;
import c.d.a.f.b.a.a.a.w;

import java.lang.reflect.Type;

public class PlaceTypeAdapter implements d0<PlaceCategory>,
    v<PlaceCategory> {

  /**
   * Delegates string parsing to PlaceCategory.fromString.
   */
  @Override
  public PlaceCategory a(w json, Type typeOfT,
      u context) {
    return PlaceCategory.fromString(json.j());
  }

  /**
   * Writes toString, which should stay readable by fromString for round trips.
   */
  @Override
  public w b(PlaceCategory src, Type typeOfSrc,
      c0 context) {
    return new b0(src.toString());
  }
}
