package com.beacons.sdk.util;

/**
 * Produces a value of type T, such as scan settings or a list of scan filters.
 */
public interface Transformer<T> {
}
