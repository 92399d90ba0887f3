/*
 * Models the app user as a Gson-mapped bean and takes in another user's data in two ways. copyFrom
 * overwrites every field except modified. mergeFrom takes only non-null profile strings and folds
 * the property maps together through mergeProperties. The getters for properties and modified
 * create defaults on first read and store them, so callers get an empty map or false rather than
 * null.
 */
package io.smooch.core.f0;

import com.google.gson.annotations.SerializedName;

import io.smooch.core.annotation.NoSerialize;
import io.smooch.core.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AppUser implements Serializable {
    @SerializedName("_id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("givenName")
    private String givenName;
    @SerializedName("surname")
    private String surname;
    @SerializedName("email")
    private String email;
    @SerializedName("signedUpAt")
    private String signedUpAt;
    @SerializedName("properties")
    private Map<String, Object> properties;
    @SerializedName("conversationStarted")
    private boolean conversationStarted;
    @SerializedName("hasPaymentInfo")
    private boolean hasPaymentInfo;
    @NoSerialize
    @SerializedName("modified")
    private Boolean modified;

    // Combines existing and given properties into a new map, skipping null values; given ones win.
    protected void mergeProperties(Map<String, Object> properties) {
        // Example: existing {a=1, b=null} merged with given {b=2, a=null} gives {a=1, b=2}. Nulls
        // on either side are dropped, so a null can never erase a key. A fresh HashMap replaces
        // the field, and neither input map is changed.
        HashMap<String, Object> map = new HashMap<>();
        if (this.properties != null) {
            for (Map.Entry<String, Object> entry : this.properties.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value != null) {
                    map.put(key, value);
                }
            }
        }
        if (properties != null) {
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value != null) {
                    map.put(key, value);
                }
            }
        }
        this.properties = map;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Assigns the fields one by one. The properties map is shared with the source rather than
     * copied, and modified keeps its current value.
     */
    public void copyFrom(AppUser appUser) {
        this.id = appUser.id;
        this.userId = appUser.userId;
        this.givenName = appUser.givenName;
        this.surname = appUser.surname;
        this.email = appUser.email;
        this.signedUpAt = appUser.signedUpAt;
        this.properties = appUser.properties;
        this.conversationStarted = appUser.conversationStarted;
        this.hasPaymentInfo = appUser.hasPaymentInfo;
    }

    public void setModified(Boolean modified) {
        this.modified = modified;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setConversationStarted(boolean conversationStarted) {
        this.conversationStarted = conversationStarted;
    }

    /**
     * A null id becomes an empty string before StringUtils.encode runs, so encode is never handed
     * null.
     */
    public String getIdOrEmpty() {
        String str = this.id;
        if (str == null) {
            str = "";
        }
        return StringUtils.encode(str);
    }

    /**
     * Each profile string is taken only when the incoming value is non-null and StringUtils.isSame
     * reports it as different. The id, userId and both boolean flags are not touched here.
     * Properties merge last, through mergeProperties, which a subclass may override.
     */
    public void mergeFrom(AppUser appUser) {
        if (appUser.givenName != null && !StringUtils.isSame(this.givenName, appUser.givenName)) {
            this.givenName = appUser.givenName;
        }
        if (appUser.surname != null && !StringUtils.isSame(this.surname, appUser.surname)) {
            this.surname = appUser.surname;
        }
        if (appUser.email != null && !StringUtils.isSame(this.email, appUser.email)) {
            this.email = appUser.email;
        }
        if (appUser.signedUpAt != null && !StringUtils.isSame(this.signedUpAt, appUser.signedUpAt)) {
            this.signedUpAt = appUser.signedUpAt;
        }
        mergeProperties(appUser.properties);
    }

    public void setGivenName(String str) {
        this.givenName = str;
    }

    public void setHasPaymentInfo(boolean hasPaymentInfo) {
        this.hasPaymentInfo = hasPaymentInfo;
    }

    public String getGivenName() {
        return this.givenName;
    }

    public void setSurname(String str) {
        this.surname = str;
    }

    public String getSurname() {
        return this.surname;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public String getEmail() {
        return this.email;
    }

    public void setSignedUpAt(String str) {
        this.signedUpAt = str;
    }

    public String getSignedUpAt() {
        return this.signedUpAt;
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    public boolean isConversationStarted() {
        return this.conversationStarted;
    }

    public Map<String, Object> getProperties() {
        // Creates and stores an empty map on the first call, so entries that callers put into the
        // returned map are kept.
        if (this.properties == null) {
            this.properties = new HashMap();
        }
        return this.properties;
    }

    public Boolean getModified() {
        // A null flag is replaced by Boolean.FALSE and stored, so this method never returns null.
        if (this.modified == null) {
            this.modified = Boolean.FALSE;
        }
        return this.modified;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean hasPaymentInfo() {
        return this.hasPaymentInfo;
    }
}
