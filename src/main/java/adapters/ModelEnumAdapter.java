package adapters;

import app.beacon.common.MacAddress;
import c.d.a.f.b.a.a.a.b0;
import c.d.a.f.b.a.a.a.c0;
import c.d.a.f.b.a.a.a.d0;
import c.d.a.f.b.a.a.a.u;
import c.d.a.f.b.a.a.a.v;
import c.d.a.f.b.a.a.a.w;

import java.lang.reflect.Type;

public class ModelEnumAdapter implements d0<MacAddress>,
    v<MacAddress> {

  /**
   * Delegates string parsing to MacAddress.fromString.
   */
  @Override
  public MacAddress a(w json, Type typeOfT,
      u context) {
    return MacAddress.fromString(json.j());
  }

  /**
   * Writes getValue(), the string form fromString reads back.
   */
  @Override
  public w b(MacAddress src, Type typeOfSrc,
      c0 context) {
    return new b0(src.getValue());
  }
}
