package sdk.cache;

/**
 * A callback for cache.
 * @param <V> The value type stored in the cache.
 */
public interface CacheCallback<V> {
  void onLoaded(V value);

  void onFailed();
}
