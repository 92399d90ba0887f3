package com.beacons.android.cloud.model;

/**
 * Packet formats a device broadcasts, each with its wire value.
 */
public enum BroadcastingScheme {
  NEARABLE("estimote"),
  IBEACON("ibeacon"),
  EDDYSTONE_URL("eddystone_url");

  /**
   * The wire value differs from the name; NEARABLE is sent as "estimote".
   */
  public final String value;

  BroadcastingScheme(String value) {
    this.value = value;
  }
}
