/*
 * Abstract serializable contract exposing a ChatWidgetSettings, a ReconnectState and a Flaggable.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class SessionState implements Serializable {
    public abstract ChatWidgetSettings getSettings();

    public abstract ReconnectState getReconnectState();

    public abstract Flaggable getActiveFlag();
}
