package model;

import c.d.a.f.b.a.a.a.n0.c_2;

import java.util.List;

/**
 * Response body, a list of beacons under the key "beacons".
 */
public abstract class BeaconList {

  @c_2("beacons")
  public List<BeaconInfo> beacons;

}
