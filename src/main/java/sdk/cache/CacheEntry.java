package sdk.cache;

/**
 * A cache entry.
 * @param <K> The key
 * @param <V> The value.
 */
class CacheEntry<K, V> {
  K key;
  Long lastAccessed;
  long createdAt;
  V value;
}
