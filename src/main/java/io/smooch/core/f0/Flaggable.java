/*
 * Abstract serializable contract exposing a single active flag.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class Flaggable implements Serializable {
    public abstract boolean isActive();
}
