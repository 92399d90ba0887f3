/*
 * Abstract serializable contract exposing a reconnecting flag and an attempt count.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class ReconnectState implements Serializable {
    public abstract boolean isReconnecting();

    public abstract int getAttempts();
}
