package com.estimote.coresdk.scanning.scheduling;

/**
 * What woke the cycle scanner.
 */
public enum b_2 {
    SYSTEM_ALARM
}
