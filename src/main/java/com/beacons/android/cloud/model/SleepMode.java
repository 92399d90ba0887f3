package com.beacons.android.cloud.model;

/**
 * Power-saving modes (wire names in adapters.SleepModeAdapter).
 */
public enum SleepMode {
  /**
   * A new constant also needs a wire name in the sleep mode adapter.
   */
  OFF,
  MOTION_ONLY,
  FLIP_TO_SLEEP
}
