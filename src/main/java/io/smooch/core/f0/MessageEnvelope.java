/*
 * Abstract serializable contract pairing a Message with a Conversation.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class MessageEnvelope implements Serializable {
    public abstract Message getMessage();

    public abstract Conversation getConversation();
}
