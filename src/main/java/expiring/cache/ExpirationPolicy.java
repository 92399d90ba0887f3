/*
 * Interface for deciding when cache entries expire, implemented by TimeoutPolicy.
 */
package expiring.cache;

public interface ExpirationPolicy {

}
