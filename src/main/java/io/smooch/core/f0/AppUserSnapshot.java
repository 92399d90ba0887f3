/*
 * Copies another user's fields at construction and keeps the defaults when the source is null.
 * Merging properties and setting a display name do nothing in this class.
 */
package io.smooch.core.f0;

import java.io.Serializable;
import java.util.Map;

public class AppUserSnapshot extends AppUser implements Serializable {
    public void setDisplayName(String str) {
    }

    public void mergeProperties(Map<String, Object> map) {
    }

    public AppUserSnapshot(AppUser appUser) {
        if (appUser != null) {
            copyFrom(appUser);
            setUserId(appUser.getUserId());
        }
    }
}
