/*
 * Abstract serializable contract exposing a single key string.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class StringKey implements Serializable {
    public abstract String getKey();
}
