/*
 * Expiration policy defined by a timeout and a Timer.
 */
package expiring.cache;

import kotlin.jvm.internal.Intrinsics;

public final class TimeoutPolicy implements ExpirationPolicy {

    public TimeoutPolicy(long timeout, Timer timer) {
        // Only the timer is null-checked, because the timeout is a primitive long.
        Intrinsics.checkNotNullParameter(timer, "timer");
    }

}
