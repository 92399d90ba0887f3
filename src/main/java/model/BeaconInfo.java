package model;

import c.d.a.f.b.a.a.a.n0.c_2;

import java.util.List;

/**
 * Beacon entry returned by the API, carrying its name, description and attachments.
 */
public abstract class BeaconInfo {

  @c_2("beaconName")
  public String beaconName;

  @c_2("description")
  public String description;

  @c_2("attachments")
  public List<NamespacedAttachment> attachments;

}
