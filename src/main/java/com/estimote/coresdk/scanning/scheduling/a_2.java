package com.estimote.coresdk.scanning.scheduling;

/**
 * Handed through to the cycle scanner by the scheduler; it declares nothing.
 */
public interface a_2 {
}
