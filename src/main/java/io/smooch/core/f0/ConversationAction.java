/*
 * Abstract serializable contract exposing an id, a title and a type string.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class ConversationAction implements Serializable {
    public abstract String getId();

    public abstract String getTitle();

    public abstract String getType();
}
