/*
 * Abstract serializable holder exposing one AppUserInfo through a getter.
 */
package io.smooch.core.f0;

import java.io.Serializable;

public abstract class AppUserRef implements Serializable {
    public abstract AppUserInfo getAppUser();
}
