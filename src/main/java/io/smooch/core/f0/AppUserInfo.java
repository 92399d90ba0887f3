/*
 * Abstract AppUser subtype that adds one accessor for an external id string.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class AppUserInfo extends AppUser implements Serializable {
    public abstract String getExternalId();
}
