package model;

import c.d.a.f.b.a.a.a.n0.c_2;

/**
 * Attachment entry of a beacon, with its namespaced type and data as strings.
 */
public abstract class NamespacedAttachment {

  @c_2("namespacedType")
  public String namespacedType;

  @c_2("data")
  public String data;

}
