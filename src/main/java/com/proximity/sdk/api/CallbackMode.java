package com.proximity.sdk.api;

/**
 * Whether a scan reports every advertisement or only the first match of each device.
 */
public enum CallbackMode {
    /**
     * Reports only the first matching advertisement from each device.
     */
    FIRST_MATCH,
    ALL_MATCH
}
