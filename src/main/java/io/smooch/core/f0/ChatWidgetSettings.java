/*
 * Abstract serializable contract for a settable enabled flag, plus read-only locale, poll
 * interval, batch size and timeout values.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class ChatWidgetSettings implements Serializable {
    public abstract void setEnabled(boolean enabled);

    public abstract boolean isEnabled();

    public abstract String getLocale();

    public abstract int getPollIntervalSeconds();

    public abstract int getBatchSize();

    public abstract int getTimeoutMillis();
}
