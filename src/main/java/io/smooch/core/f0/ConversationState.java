/*
 * Extends ConversationData with accessors for an AppUser, a SessionState and a conversation id
 * string.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class ConversationState extends ConversationData implements Serializable {
    public abstract AppUser getUser();

    public abstract SessionState getSession();

    public abstract String getConversationId();
}
