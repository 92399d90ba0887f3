package sdk.cache;

/**
 * An interface to retrieve cache entries.
 * @param <K> The key type.
 * @param <V> The value type.
 */
public interface CacheLoader<K, V> {
  void load(K key, CacheCallback<V> callback);
}
