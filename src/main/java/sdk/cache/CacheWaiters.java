/*
 * Queues the callbacks waiting on one in-flight load; getAsync and CacheEntryCallback take the
 * lock in write mode to add to or drain the list.
 */
package sdk.cache;

import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A lightweight RWlock handling a collection of callbacks.
 *
 * @param <V> The value to be handled.
 */
class CacheWaiters<V> {
  public final List<CacheCallback<V>> callbacks;
  public final ReadWriteLock lock;

  public CacheWaiters(List<CacheCallback<V>> callbacks) {
    this.callbacks = callbacks;
    this.lock = new ReentrantReadWriteLock();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    CacheWaiters that = (CacheWaiters) o;

    // Equality compares the callback lists, while LoadingCache joins a load by comparing waiter
    // objects with ==.
    return callbacks != null ? callbacks.equals(that.callbacks) : that.callbacks == null;
  }

  @Override
  public int hashCode() {
    return callbacks != null ? callbacks.hashCode() : 0;
  }
}
