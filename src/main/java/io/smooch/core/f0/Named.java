/*
 * Abstract serializable contract exposing a single name string.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class Named implements Serializable {
    public abstract String getName();
}
