package adapters;

import app.model.DeviceId;
import c.d.a.f.b.a.a.a.b0;
import c.d.a.f.b.a.a.a.c0;
import c.d.a.f.b.a.a.a.d0;
import c.d.a.f.b.a.a.a.u;
import c.d.a.f.b.a.a.a.v;
import c.d.a.f.b.a.a.a.w;

import java.lang.reflect.Type;

public class LabelEnumAdapter implements d0<DeviceId>,
    v<DeviceId> {

  /**
   * Delegates string parsing to DeviceId.fromString.
   */
  @Override
  public DeviceId a(w json, Type typeOfT,
      u context) {
    return DeviceId.fromString(json.j());
  }

  /**
   * Writes getValue(), which pairs with fromString on the way back.
   */
  @Override
  public w b(DeviceId src, Type typeOfSrc,
      c0 context) {
    return new b0(src.getValue());
  }
}
