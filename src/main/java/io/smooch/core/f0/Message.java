/*
 * Models one chat message as a Gson-mapped bean with content, author, media, location, display and
 * action fields, plus status and creation-time fields marked NoSerialize. Conversation finds
 * messages in lists through equals and hashCode, which turn on the id. Messages are ordered by
 * received time through compareTo. The copy constructor copies a message, and update refreshes one
 * in place from another. Several getters create a default object or list on first read and store
 * it, so they never return null.
 */
package io.smooch.core.f0;

import com.google.gson.annotations.SerializedName;

import io.smooch.core.annotation.NoSerialize;
import io.smooch.core.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Message implements Serializable, Comparable {
    @SerializedName("_id")
    private String id;
    @SerializedName("name")
    private String authorName;
    @SerializedName("role")
    private String role;
    @SerializedName("text")
    private String text;
    @SerializedName("textFallback")
    private String textFallback;
    @SerializedName("type")
    private String type;
    @SerializedName("source")
    private MessageSource source;
    @SerializedName("ruleId")
    private String ruleId;
    @SerializedName("payload")
    private String payload;
    @SerializedName("metadata")
    private Map<String, Object> metadata;
    @SerializedName("received")
    private Double received;
    @SerializedName("authorId")
    private String authorId;
    @SerializedName("mediaUrl")
    private String mediaUrl;
    @SerializedName("mediaType")
    private String mediaType;
    @SerializedName("mediaSize")
    private long mediaSize;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("coordinates")
    private GeoCoordinates coordinates;
    @SerializedName("displaySettings")
    private DisplaySettings displaySettings;
    @SerializedName("actions")
    private List<ActionButton> actions;
    @SerializedName("items")
    private List<MessageItem> items;
    @NoSerialize
    @SerializedName("status")
    private MessageStatus status;
    @NoSerialize
    @SerializedName("created")
    private Double created;

    /**
     * getStatus treats a missing status as StatusUnread, and Conversation.getUnsentMessages
     * selects only Unsent.
     */
    public enum MessageStatus {
        Unsent,
        SendingFailed,
        Sent,
        StatusUnread,
        StatusNotificationShown,
        StatusRead
    }

    public Message() {
    }

    /**
     * Copy depth varies by field. Metadata gets a new HashMap, and coordinates and display
     * settings get new objects. Actions and items get new lists that hold the same ActionButton
     * and MessageItem objects. All other fields are assigned directly. Null metadata, coordinates
     * or display settings stay null, but null action or item lists become empty lists.
     */
    public Message(Message message2) {
        this.id = message2.id;
        this.authorName = message2.authorName;
        this.role = message2.role;
        this.text = message2.text;
        this.textFallback = message2.textFallback;
        this.type = message2.type;
        this.source = message2.source;
        this.ruleId = message2.ruleId;
        this.payload = message2.payload;
        if (message2.metadata != null) {
            this.metadata = new HashMap(message2.metadata);
        }
        this.received = message2.received;
        this.authorId = message2.authorId;
        this.mediaUrl = message2.mediaUrl;
        this.mediaType = message2.mediaType;
        this.mediaSize = message2.mediaSize;
        this.avatarUrl = message2.avatarUrl;
        if (message2.coordinates != null) {
            this.coordinates = new GeoCoordinates(message2.coordinates.getLatitude(), message2.coordinates.getLongitude());
        }
        if (message2.displaySettings != null) {
            this.displaySettings = new DisplaySettings(message2.displaySettings.getImageAspectRatio());
        }
        this.actions = new ArrayList();
        if (message2.actions != null) {
            this.actions.addAll(message2.actions);
        }
        this.items = new ArrayList();
        if (message2.items != null) {
            this.items.addAll(message2.items);
        }
        this.status = message2.status;
        this.created = message2.created;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public void setTextFallback(String str) {
        this.textFallback = str;
    }

    public long getMediaSize() {
        return this.mediaSize;
    }

    public void setPayload(String str) {
        this.payload = str;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public void setType(String str) {
        this.type = str;
    }

    public String getText() {
        return this.text;
    }

    public void setRole(String str) {
        this.role = str;
    }

    public String getTextFallback() {
        return this.textFallback;
    }

    public Double getReceived() {
        return this.received;
    }

    public String getPayload() {
        return this.payload;
    }

    public String getType() {
        return this.type;
    }

    public MessageStatus getStatus() {
        // Stores StatusUnread when no status is set, so a message without a status counts as
        // unread rather than unsent.
        if (this.status == null) {
            this.status = MessageStatus.StatusUnread;
        }
        return this.status;
    }

    public Map<String, Object> getMetadata() {
        return this.metadata;
    }

    public String getRole() {
        return this.role;
    }

    public GeoCoordinates getCoordinates() {
        // A missing location yields an empty GeoCoordinates, which is stored. Its null components
        // make it unequal to any pair.
        if (this.coordinates == null) {
            this.coordinates = new GeoCoordinates();
        }
        return this.coordinates;
    }

    public Double getCreated() {
        return this.created;
    }

    public DisplaySettings getDisplaySettings() {
        // Creates and stores default settings, which carry the "horizontal" aspect ratio.
        if (this.displaySettings == null) {
            this.displaySettings = new DisplaySettings();
        }
        return this.displaySettings;
    }

    public MessageSource getSource() {
        return this.source;
    }

    public String getId() {
        return this.id;
    }

    public void setMediaSize(long mediaSize) {
        this.mediaSize = mediaSize;
    }

    /**
     * Raw Comparable: casts the argument to Message and defers to compareByReceived.
     */
    public int compareTo(Object obj) {
        return compareByReceived((Message) obj);
    }

    public void setCoordinates(GeoCoordinates geoCoordinates) {
        this.coordinates = geoCoordinates;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Subclass instances never match, because the class must be exactly Message.
        if (obj == null || Message.class != obj.getClass()) {
            return false;
        }
        Message message2 = (Message) obj;
        // Ids that StringUtils.isDifferent reports as different rule out a match before the
        // creation times are looked at.
        if (StringUtils.isDifferent(this.id, message2.id)) {
            return false;
        }
        // Equal creation times mark the same message; otherwise the ids decide.
        if (this.created != null && message2.created != null && this.created.equals(message2.created)) {
            return true;
        }
        return StringUtils.isEqual(this.id, message2.id);
    }

    public void setDisplaySettings(DisplaySettings displaySettings) {
        this.displaySettings = displaySettings;
    }

    public void setStatus(MessageStatus messageStatus) {
        this.status = messageStatus;
    }

    /**
     * Refreshes this message in place from another by assigning the same references, not copies,
     * for the id, content, author, media, location, actions and source. Status, created,
     * displaySettings and items are not assigned, so local values of those survive a
     * Conversation.merge.
     */
    public void update(Message message2) {
        this.id = message2.id;
        this.authorName = message2.authorName;
        this.role = message2.role;
        this.text = message2.text;
        this.textFallback = message2.textFallback;
        this.type = message2.type;
        this.ruleId = message2.ruleId;
        this.payload = message2.payload;
        this.metadata = message2.metadata;
        this.received = message2.received;
        this.authorId = message2.authorId;
        this.mediaUrl = message2.mediaUrl;
        this.mediaType = message2.mediaType;
        this.mediaSize = message2.mediaSize;
        this.avatarUrl = message2.avatarUrl;
        this.coordinates = message2.coordinates;
        this.actions = message2.actions;
        this.received = message2.received;
        this.source = message2.source;
    }

    /**
     * Derived from the id alone, so it agrees with the id-based matching used by lists and maps. A
     * null id gives 0.
     */
    public int hashCode() {
        if (this.id != null) {
            return this.id.hashCode();
        }
        return 0;
    }

    public void setCreated(Double created) {
        this.created = created;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setMetadata(Map<String, Object> map) {
        this.metadata = map;
    }

    // Orders by received time; a message without one sorts first.
    public int compareByReceived(Message message2) {
        // Example: received 5.0 against 7.5 is negative via Double.compareTo. null against 7.5
        // gives -1, 7.5 against null gives 1, and null against null gives 0.
        if (message2.getReceived() == null && this.received == null) {
            return 0;
        }
        if (message2.getReceived() == null) {
            return 1;
        }
        if (this.received == null) {
            return -1;
        }
        return this.received.compareTo(message2.getReceived());
    }

    public List<ActionButton> getActions() {
        // Creates and stores an empty ArrayList on first read, so callers can add buttons directly
        // to the returned list.
        if (this.actions == null) {
            this.actions = new ArrayList();
        }
        return this.actions;
    }

    public void setAuthorId(String str) {
        this.authorId = str;
    }

    public List<MessageItem> getItems() {
        // Creates and stores an empty ArrayList on first read, in the same way as getActions.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        return this.items;
    }

    public void setMediaUrl(String str) {
        this.mediaUrl = str;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public void setMediaType(String str) {
        this.mediaType = str;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAuthorName(String str) {
        this.authorName = str;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public void setText(String str) {
        this.text = str;
    }
}
