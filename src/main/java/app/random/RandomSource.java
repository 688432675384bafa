package app.random;

import app.fallback.FallbackRandomSource;
import app.platform.SuspendHelpers;

/** Base source of random integers, with one shared provider chosen by platform version. */
public abstract class RandomSource {
    /**
     * Chosen once when the class loads, so a later change to the platform version does not switch
     * providers.
     */
    public static final RandomProvider provider;

    static {
        // Known platform versions below 34 use the thread-local provider; all others the fallback.
        provider = SuspendHelpers.version != null && SuspendHelpers.version < 34 ?
              new ThreadLocalRandomProvider() : new FallbackRandomSource();
    }

    public RandomSource() {
    }

    public abstract int nextInt(int i);

    public RandomSource(int i) {
    }
}
