package com.beacon.sdk.service.data;

/**
 * What a nearable is attached to (wire names in adapters.ItemTypeAdapter).
 */
public enum NearableType {
  /**
   * A new constant also needs a wire name in the type adapter.
   */
  ALL,
  DOG,
  CAR,
  FRIDGE,
  BAG,
  BIKE,
  CHAIR,
  BED,
  DOOR,
  SHOE,
  GENERIC,
  UNKNOWN
}
