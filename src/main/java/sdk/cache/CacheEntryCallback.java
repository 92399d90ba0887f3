/*
 * Finishes one LoadingCache load for one key. On success it stores a new entry, then under the
 * waiters' write lock calls every queued callback and removes the key's waiters so the next miss
 * starts a fresh load; on failure it does the same without storing.
 */
package sdk.cache;

import java.util.Iterator;

/**
 * A callback used to store a cache entry.
 */
class CacheEntryCallback implements CacheCallback {
  final Object key;
  final CacheWaiters waiters;
  final LoadingCache outerCache;

  CacheEntryCallback(LoadingCache outerCache, Object key, CacheWaiters waiters) {
    this.outerCache = outerCache;
    this.key = key;
    this.waiters = waiters;
  }

  @Override
  public void onLoaded(final Object loadedValue) {
    CacheEntry entry = new CacheEntry();
    entry.key = key;
    entry.value = loadedValue;
    entry.createdAt = System.currentTimeMillis();
    // Stored before the waiters are notified, so a getAsync retried from a stale waiter list finds
    // the value.
    outerCache.values.put(key, entry);

    waiters.lock.writeLock().lock();
    try {
      for (Iterator iterator = waiters.callbacks.iterator(); iterator.hasNext();) {
        CacheCallback callback = (CacheCallback) iterator.next();
        callback.onLoaded(loadedValue);
      }
      outerCache.waiters.remove(key);
    } finally {
      waiters.lock.writeLock().unlock();
    }
  }

  @Override
  public void onFailed() {
    waiters.lock.writeLock().lock();
    try {
      for (Iterator iterator = waiters.callbacks.iterator(); iterator.hasNext();) {
        CacheCallback callback = (CacheCallback) iterator.next();
        callback.onFailed();
      }
      outerCache.waiters.remove(key);
    } finally {
      waiters.lock.writeLock().unlock();
    }
  }
}
