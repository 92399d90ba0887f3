/*
 * Abstract serializable contract exposing a primary and a secondary URL string.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class Links implements Serializable {
    public abstract String getPrimaryUrl();

    public abstract String getSecondaryUrl();
}
