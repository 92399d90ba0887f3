/*
 * Serializable pair of a name and an avatar URL string, filled by Gson from the keys name and
 * avatarUrl and exposed read-only.
 */
package io.smooch.core.f0;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Agent implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("avatarUrl")
    private String avatarUrl;

    public String getName() {
        return this.name;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }
}
