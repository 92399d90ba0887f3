package model;

import c.d.a.f.b.a.a.a.n0.c_2;

import java.util.List;

/**
 * Request body listing observations under the key "observations".
 */
public class ObservationsRequest {

  @c_2("observations")
  public List<Observation> observations;

}
