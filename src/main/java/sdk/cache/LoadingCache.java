package sdk.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Asynchronous cache that runs one loader call per missing key and queues other requests until it
 * finishes.
 */
public class LoadingCache<K, V> {
  ConcurrentHashMap<K, CacheEntry<K, V>> values = new ConcurrentHashMap<K, CacheEntry<K, V>>();
  ConcurrentHashMap<K, CacheWaiters<V>> waiters = new ConcurrentHashMap<K,
          CacheWaiters<V>>();
  /**
   * Defaults: cleanup at most every 30 s, entries live 10 min, idle entries expire after 3 min.
   */
  private long cleanupInterval = TimeUnit.SECONDS.toMillis(30L);
  private Long lastCleanup;
  private long entryTtl = TimeUnit.MINUTES.toMillis(10L);
  private long idleTtl = TimeUnit.MINUTES.toMillis(3L);
  private CacheLoader loader;

  public LoadingCache(final CacheLoader<K, V> loader) {
    this.loader = loader;
  }

  /**
   * A cleanup method is called transparently to clear caches.
   */
  public void cleanup() {
    final Set<K> expiredKeys = new HashSet<K>();
    final long now = System.currentTimeMillis();
    // An entry has to be removed when it exceeds the lifetime
    // comparing against creationTime.
    for (CacheEntry<K, V> entry : this.values.values()) {
      // A never-hit entry has no idle time and expires only by its lifetime; for example, created
      // 11 min ago means 660000 ms > 600000 ms, so it goes.
      final Long idleTime = entry.lastAccessed != null ? now - entry.lastAccessed : null;
      final long lifetime = now - entry.createdAt;

      if (idleTime != null && idleTime > idleTtl
              || lifetime > entryTtl) {
    // A cached entry needs to be removed either when the idle time has expired
    // comparing against lastAccessed or when the lifetime has expired comparing
    // against createdAt.
        expiredKeys.add(entry.key);
      }
    }

    values.keySet().removeAll(expiredKeys);
  }

  /**
   * A main get method of {@link LoadingCache}. It retrieves objects from storage
   * and calls the callback to indicate the load state.
   * @param key The key
   * @param callback A callback reference.
   */
  public void getAsync(K key, CacheCallback<V> callback) {

    // The entry is read before cleanup, so an entry expired by this call is still served once.
    final CacheEntry<K, V> entry = this.values.get(key);
    long now = System.currentTimeMillis();
    if (this.lastCleanup == null || now - this.lastCleanup > this.cleanupInterval) {
      this.cleanup();
      this.lastCleanup = now;
    }

    if (entry != null) {
      // lastAccessed is updated after the callback, so idle time counts from the end of the hit.
      callback.onLoaded(entry.value);
      entry.lastAccessed = System.currentTimeMillis();
    } else {
      CacheWaiters<V> waiters = this.waiters.get(key);
      if (waiters == null) {
        // A synchronized list guards single add calls; iteration relies on the waiters lock.
        waiters = new CacheWaiters<V>(Collections.<CacheCallback<V>>synchronizedList(
                new ArrayList<CacheCallback<V>>()));
        // The first caller is registered before the load starts, so a synchronous loader still
        // notifies it.
        waiters.callbacks.add(callback);

        CacheEntryCallback localCallback = new CacheEntryCallback(
            this, key, waiters);

        // The waiters are published before the load begins, and only if no other miss published
        // first, so concurrent misses join one load instead of starting another.
        if (this.waiters.putIfAbsent(key, waiters) == null) {
          this.loader.load(key, localCallback);
        } else {
          getAsync(key, callback);
        }
      } else {
        boolean joined;
        waiters.lock.writeLock().lock();
        try {
          // A list that a finished load has already walked and removed would never call back, so
          // the request is made again instead: it finds the value or starts a new load.
          joined = this.waiters.get(key) == waiters;
          if (joined) {
            waiters.callbacks.add(callback);
          }
        } finally {
          waiters.lock.writeLock().unlock();
        }
        if (!joined) {
          getAsync(key, callback);
        }
      }
    }
  }
}
