/*
 * Abstract serializable wrapper exposing one AppConfig through a getter.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class ConfigResponse implements Serializable {
    public abstract AppConfig getConfig();
}
