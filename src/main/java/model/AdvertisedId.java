package model;

import c.d.a.f.b.a.a.a.n0.c_2;

/**
 * Advertised beacon identifier inside an observation; type is serialized under "type".
 */
public class AdvertisedId {

  @c_2("type")
  public AdvertisedIdType type;

}
