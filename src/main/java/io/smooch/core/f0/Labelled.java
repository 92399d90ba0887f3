/*
 * Abstract serializable contract exposing a single label string.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class Labelled implements Serializable {
    public abstract String getLabel();
}
