/*
 * Abstract serializable contract exposing a Conversation, a separate list of Message objects and a
 * partial flag.
 */
package io.smooch.core.f0;

import java.io.Serializable;
import java.util.List;

public abstract class ConversationData implements Serializable {
    public abstract Conversation getConversation();

    public abstract List<Message> getMessages();

    public abstract boolean isPartial();
}
