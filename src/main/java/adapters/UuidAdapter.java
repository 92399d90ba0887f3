package adapters;

import c.d.a.f.b.a.a.a.b0;
import c.d.a.f.b.a.a.a.c0;
import c.d.a.f.b.a.a.a.d0;
import c.d.a.f.b.a.a.a.u;
import c.d.a.f.b.a.a.a.v;
import c.d.a.f.b.a.a.a.w;

import java.lang.reflect.Type;
import java.util.UUID;

public class UuidAdapter implements d0<UUID>,
    v<UUID> {

  /**
   * UUID.fromString accepts both cases; malformed input throws IllegalArgumentException.
   */
  @Override
  public UUID a(w json, Type typeOfT,
      u context) {
    return UUID.fromString(json.j());
  }

  /**
   * Always uppercase, e.g. "b9407f30-..." is written as "B9407F30-...".
   */
  @Override
  public w b(UUID src, Type typeOfSrc,
      c0 context) {
    return new b0(src.toString().toUpperCase());
  }
}
