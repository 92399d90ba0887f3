package model;

import c.d.a.f.b.a.a.a.n0.c_2;

/**
 * One sighting, identified only by its advertised id.
 */
public class Observation {

  @c_2("advertisedId")
  public AdvertisedId advertisedId;

}
