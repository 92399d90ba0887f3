/*
 * Describes one entry in a message's item list: a title, description, media URL and type, size, a
 * list of ActionButton objects and a metadata map, each under a JSON key of the same name.
 * Message's copy constructor puts these items into a new list but shares the item objects
 * themselves. Only the actions list gets a lazy default; metadata stays null until it is set or
 * read from JSON.
 */
package io.smooch.core.f0;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MessageItem implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("mediaUrl")
    private String mediaUrl;
    @SerializedName("mediaType")
    private String mediaType;
    @SerializedName("size")
    private String size;
    @SerializedName("actions")
    private List<ActionButton> actions;
    @SerializedName("metadata")
    private Map<String, Object> metadata;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setMetadata(Map<String, Object> map) {
        this.metadata = map;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public void setMediaUrl(String str) {
        this.mediaUrl = str;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public void setMediaType(String str) {
        this.mediaType = str;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String str) {
        this.size = str;
    }

    public List<ActionButton> getActions() {
        // Creates and stores an empty LinkedList on first read, so an item read without actions
        // still gives callers a list they can add to.
        if (this.actions == null) {
            this.actions = new LinkedList();
        }
        return this.actions;
    }

    public Map<String, Object> getMetadata() {
        return this.metadata;
    }
}
