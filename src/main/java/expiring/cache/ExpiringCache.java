/*
 * Generic cache that implements RssiSmootherCache and is built from a timer, a loader function and
 * an expiration policy.
 */
package expiring.cache;

import beacon.scanner.RssiSmootherCache;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;

public final class ExpiringCache<KEY, VALUE> implements RssiSmootherCache<KEY,VALUE> {

    /**
     * The loader may accept any supertype of KEY and return any subtype of VALUE, so
     * DefaultValueLoader fits a cache of String to Object.
     */
    public ExpiringCache(Timer timer, Function1<? super KEY, ? extends VALUE> loader, ExpirationPolicy expirationPolicy) {

        Intrinsics.checkNotNullParameter(timer, "timer");
        Intrinsics.checkNotNullParameter(loader, "loader");
        Intrinsics.checkNotNullParameter(expirationPolicy, "expirationPolicy");

        new LinkedHashMap<KEY, VALUE>();
    }
}
