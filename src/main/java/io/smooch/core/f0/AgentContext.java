/*
 * Abstract serializable contract for an object with an id and a display name that holds an Agent
 * and a Double last-read value, both settable.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class AgentContext implements Serializable {
    public abstract String getId();

    public abstract void setAgent(Agent agent);

    public abstract void setLastRead(Double lastRead);

    public abstract String getDisplayName();

    public abstract Agent getAgent();

    public abstract Double getLastReadValue();
}
