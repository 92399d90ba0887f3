/*
 * Carries one image aspect ratio string under the JSON key imageAspectRatio. With the no-argument
 * constructor, the value is "horizontal" unless it is set or read from JSON.
 */
package io.smooch.core.f0;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DisplaySettings implements Serializable {
    @SerializedName("imageAspectRatio")
    private String imageAspectRatio = "horizontal";

    public DisplaySettings() {
    }

    public DisplaySettings(String str) {
        this.imageAspectRatio = str;
    }

    public String getImageAspectRatio() {
        return this.imageAspectRatio;
    }

    public void setImageAspectRatio(String str) {
        this.imageAspectRatio = str;
    }
}
