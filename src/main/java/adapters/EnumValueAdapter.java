package adapters;

import com.beacons.android.cloud.model.EnumValueType;
import c.d.a.f.b.a.a.a.b0;
import c.d.a.f.b.a.a.a.c0;
import c.d.a.f.b.a.a.a.d0;
import c.d.a.f.b.a.a.a.u;
import c.d.a.f.b.a.a.a.v;
import c.d.a.f.b.a.a.a.w;

import java.lang.reflect.Type;

public class EnumValueAdapter implements d0<EnumValueType>,
    v<EnumValueType> {

  /**
   * Delegates string parsing to EnumValueType.fromString.
   */
  @Override
  public EnumValueType a(w json, Type typeOfT, u context) {
    return EnumValueType.fromString(json.j());
  }

  /**
   * Writes toString, expected to be readable by fromString.
   */
  @Override
  public w b(EnumValueType src, Type typeOfSrc, c0 context) {
    return new b0(src.toString());
  }
}
