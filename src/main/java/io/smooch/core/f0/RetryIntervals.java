/*
 * Holds two interval values, 60 regular and 15 aggressive by default. These defaults remain when
 * Gson reads JSON without the regular or aggressive key.
 */
package io.smooch.core.f0;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetryIntervals implements Serializable {
    @SerializedName("regular")
    private int regularSeconds = 60;
    @SerializedName("aggressive")
    private int aggressiveSeconds = 15;

    public int getRegularSeconds() {
        return this.regularSeconds;
    }

    public int getAggressiveSeconds() {
        return this.aggressiveSeconds;
    }
}
