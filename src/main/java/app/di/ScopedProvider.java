/*
 * Wraps a factory so its result is created once and then reused, with double-checked locking
 * around a sentinel value; the factory reference is dropped after the first value is stored.
 */
package app.di;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
    /**
     * Marks "not yet created" and differs from null, so a factory that returns null still has that
     * result cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ActionIdleState factory;
    public volatile Object instance;

    public static Provider of(ActionIdleState factory) {
        // An existing ScopedProvider is returned unchanged, so caching is never layered twice.
        if ((Object) factory instanceof ScopedProvider) {
            return factory;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.factory = factory;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            Object obj3;
            synchronized (this) {
                obj3 = this.instance;
                if (obj3 == obj2) {
                    obj3 = this.factory.get();
                    Object obj4 = this.instance;
                    // The lock is reentrant, so the factory can call get() again on the same
                    // thread and store a value first; a second, different value points to a cycle
                    // and fails rather than keeping two instances.
                    if (obj4 != obj2 && obj4 != obj3) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj4 + " & " + obj3 + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj3;
                    this.factory = null;
                }
            }
            return obj3;
        }
        return obj;
    }
}
