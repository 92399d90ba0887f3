package com.beacons.android.cloud.model;

/**
 * Identifier namespaces (wire names in adapters.NamespaceAdapter).
 */
public enum Namespace {
  /**
   * A new constant also needs a wire name in the namespace adapter.
   */
  ESTIMOTE_DEFAULT,
  EDDYSTONE_UID,
  EDDYSTONE_URL
}
