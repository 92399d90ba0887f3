/*
 * Holds retry settings read by Gson: a nested RetryIntervals, a backoff multiplier defaulting to 2
 * and a retry cap defaulting to 5. The interval getters read through to the nested object, so JSON
 * without intervals still yields 60 and 15.
 */
package io.smooch.core.f0;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetryPolicy implements Serializable {
    @SerializedName("intervals")
    private RetryIntervals intervals = new RetryIntervals();
    @SerializedName("backoffMultiplier")
    private int backoffMultiplier = 2;
    @SerializedName("maxRetries")
    private int maxRetries = 5;

    public int getBackoffMultiplier() {
        return this.backoffMultiplier;
    }

    public int getMaxRetries() {
        return this.maxRetries;
    }

    public int getAggressiveInterval() {
        return this.intervals.getAggressiveSeconds();
    }

    public int getRegularInterval() {
        return this.intervals.getRegularSeconds();
    }
}
