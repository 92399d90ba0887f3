package expiring.cache;

import beacon.scanner.RssiSmootherCache;

import g.g0.d.l;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;

/**
 * Map-backed cache that fills missing keys through loader and drops them by expirationPolicy.
 */
public final class ExpiringCache<KEY, VALUE> implements RssiSmootherCache<KEY,VALUE> {

    /**
     * The loader is allowed to accept a supertype of KEY and return a subtype of VALUE.
     */
    public ExpiringCache(Timer timer, Function1<? super KEY, ? extends VALUE> loader, ExpirationPolicy expirationPolicy) {

        l.c(timer, "timer");
        l.c(loader, "loader");
        l.c(expirationPolicy, "expirationPolicy");

        new LinkedHashMap<KEY, VALUE>();
    }
}
