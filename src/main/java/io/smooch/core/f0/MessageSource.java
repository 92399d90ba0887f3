/*
 * Abstract serializable contract exposing a single type string.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class MessageSource implements Serializable {
    public abstract String getType();
}
