package com.beacon.sdk.service.data;

import java.util.UUID;

/**
 * A beacon as the cloud describes it: its identifier and the iBeacon triple it broadcasts.
 */
public class BeaconResponse {
  public String identifier;
  public UUID uuid;
  /**
   * iBeacon major and minor are unsigned 16-bit values, 0 to 65535, held here in an int.
   */
  public int major;
  public int minor;
}
