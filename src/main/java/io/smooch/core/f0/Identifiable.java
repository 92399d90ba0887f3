/*
 * Abstract serializable contract exposing a single id string.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class Identifiable implements Serializable {
    public abstract String getId();
}
