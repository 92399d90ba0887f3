/*
 * Holds one action button as a Gson-mapped bean. Each field has an explicit JSON key, and the
 * accessors only read or assign fields, with no checks or copies. Message and MessageItem keep
 * lists of these buttons. Equality rests on the id alone, so two buttons with different text but
 * the same id compare equal.
 */
package io.smooch.core.f0;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class ActionButton implements Serializable {
    @SerializedName("_id")
    private String id;
    @SerializedName("text")
    private String text;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("uri")
    private String uri;
    @SerializedName("fallback")
    private String fallback;
    @SerializedName("size")
    private String size;
    @SerializedName("type")
    private String type;
    @SerializedName("payload")
    private String payload;
    @SerializedName("metadata")
    private Map<String, Object> metadata;
    /**
     * This is a primitive long, so a button read from JSON without an amount reports 0 rather than
     * null.
     */
    @SerializedName("amount")
    private long amount;
    @SerializedName("state")
    private String state;
    @SerializedName("currency")
    private String currency;
    /**
     * The JSON key is "default". The Java field and accessor are named isDefaultAction because
     * default is a reserved word in Java.
     */
    @SerializedName("default")
    private boolean isDefaultAction;

    public String getId() {
        return this.id;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setText(String str) {
        this.text = str;
    }

    /**
     * Stores the caller's map itself, so later changes to that map show through getMetadata.
     */
    public void setMetadata(Map<String, Object> map) {
        this.metadata = map;
    }

    public void setDefaultAction(boolean isDefaultAction) {
        this.isDefaultAction = isDefaultAction;
    }

    /**
     * The same instance returns true at once. Otherwise the result is String.equals on the two
     * ids, so equality follows the id alone.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return this.id.equals(((ActionButton) obj).id);
    }

    public String getText() {
        return this.text;
    }

    public void setIconUrl(String str) {
        this.iconUrl = str;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setCurrency(String str) {
        this.currency = str;
    }

    public long getAmount() {
        return this.amount;
    }

    public void setState(String str) {
        this.state = str;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setType(String str) {
        this.type = str;
    }

    public String getState() {
        return this.state;
    }

    public void setPayload(String str) {
        this.payload = str;
    }

    public String getType() {
        return this.type;
    }

    public void setSize(String str) {
        this.size = str;
    }

    public String getPayload() {
        return this.payload;
    }

    public void setUri(String str) {
        this.uri = str;
    }

    /**
     * Returns the stored map, which stays null until it is set or read from JSON.
     */
    public Map<String, Object> getMetadata() {
        return this.metadata;
    }

    public void setFallback(String str) {
        this.fallback = str;
    }

    public String getSize() {
        return this.size;
    }

    public String getUri() {
        return this.uri;
    }

    public String getFallback() {
        return this.fallback;
    }

    public boolean isDefaultAction() {
        return this.isDefaultAction;
    }
}
