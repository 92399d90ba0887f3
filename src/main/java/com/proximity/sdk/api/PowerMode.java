package com.proximity.sdk.api;

/**
 * How much power a scan may use; the power-mode transformers map each to a ScanSettings scan mode.
 */
public enum PowerMode {
    /**
     * Ordered from the least power used to the lowest latency.
     */
    LOW_POWER,
    BALANCED,
    LOW_LATENCY
}
