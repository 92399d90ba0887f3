/*
 * Abstract serializable contract bundling an Identifiable, a StringKey, a RetryPolicy and a list
 * of ConversationAction entries.
 */
package io.smooch.core.f0;

import java.io.Serializable;
import java.util.List;

public abstract class AppConfig implements Serializable {
    public abstract Identifiable getIdentity();

    public abstract StringKey getStringKey();

    public abstract RetryPolicy getRetryPolicy();

    public abstract List<ConversationAction> getActions();
}
