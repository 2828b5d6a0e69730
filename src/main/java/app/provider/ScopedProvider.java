/*
 * Caches the first value a delegate provider returns, even null, and gives that same value to
 * every later get call, so the delegate runs at most once per successful call. get uses
 * double-checked locking over two volatile fields: a private sentinel marks the empty cache, the
 * delegate is called under the lock, and then it is dropped. checkRecursion rejects a delegate
 * that re-entered this provider and cached a different object first.
 */
package app.provider;

import dagger.Lazy;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** A provider that caches a single instance of a value retrieved from a delegate provider. */
public final class ScopedProvider<T> implements Provider<T>, Lazy<T> {
  /**
   * Value used to indicate that the delegate provider's return value has not been cached. We allow
   * nulls from wrapped providers, so it's not sufficient to use null to signal that no object has
   * been cached.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> delegate;
  private volatile Object instance = UNINITIALIZED;

  private ScopedProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns newInstance unchanged unless instance already holds a cached value. The comparison is
   * by identity, so an equal but distinct object still throws.
   */
  public static Object checkRecursion(Object instance, Object newInstance) {
    if (instance != UNINITIALIZED && instance != newInstance) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + instance + " & " + newInstance + ". This is likely "
          + "due to a circular dependency.");
    }
    return newInstance;
  }

  // Double-checked locking: the instance field is only ever changed once.
  @Override
  @SuppressWarnings("unchecked") // cast only happens when result comes from the delegate
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, because another thread may have filled the cache between the
        // unlocked read and getting the monitor.
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // The delegate may have called back into this provider and set the instance meanwhile.
          checkRecursion(instance, result);
          instance = result;
          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          delegate = null;
        }
      }
    }
    return (T) result;
  }

  /** Returns a provider that caches the value from the given delegate provider. */
  @SuppressWarnings("unchecked") // safe covariant cast
  public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {
    Preconditions.checkNotNull(delegate);
    // An existing ScopedProvider is returned as is, so wrapping twice still yields a single cache.
    return delegate instanceof ScopedProvider ? delegate : new ScopedProvider<T>(delegate);
  }
}
