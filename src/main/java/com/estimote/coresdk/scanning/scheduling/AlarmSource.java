package com.estimote.coresdk.scanning.scheduling;

/**
 * What woke the cycle scanner.
 */
public enum AlarmSource {
    /**
     * This is the only source, and onAlarm does not look at its argument.
     */
    SYSTEM_ALARM
}
