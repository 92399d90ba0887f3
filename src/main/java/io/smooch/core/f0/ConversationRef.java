/*
 * Abstract serializable holder exposing one Links object through a getter.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class ConversationRef implements Serializable {
    public abstract Links getConversation();
}
