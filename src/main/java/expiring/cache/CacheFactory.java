/*
 * Creates String-keyed RssiSmootherCache instances that share the one Timer given to the factory.
 */
package expiring.cache;

import beacon.scanner.RssiSmootherCache;

import kotlin.jvm.internal.Intrinsics;

public final class CacheFactory {
    private final Timer timer;

    public CacheFactory(Timer timer) {
        Intrinsics.checkNotNullParameter(timer, "timer");
        this.timer = timer;
    }

    public RssiSmootherCache<String, Object> createCache() {

        // Each call builds a new ExpiringCache that uses the DefaultValueLoader singleton as its
        // loader and a TimeoutPolicy made with 1000 and the same timer.
        return new ExpiringCache<String, Object>(
                timer,
                DefaultValueLoader.INSTANCE,
                new TimeoutPolicy(1000, timer)
        );
    }
}
