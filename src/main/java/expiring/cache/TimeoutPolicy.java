package expiring.cache;

import g.g0.d.l;

public final class TimeoutPolicy implements ExpirationPolicy {

    /**
     * The timeout is paired with the timer that measures elapsed time against it.
     */
    public TimeoutPolicy(long timeout, Timer timer) {
        l.c(timer, "timer");
    }

}
