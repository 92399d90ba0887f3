/*
 * Final Timer implementation that can be passed to CacheFactory.
 */
package expiring.cache;

public final class TimerImpl implements Timer {

}
