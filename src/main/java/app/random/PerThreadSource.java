package app.random;

import java.util.Random;

/** Thread-local holder: a {@link Random} for variant 0, otherwise a zero {@code Long}. */
public final class PerThreadSource extends ThreadLocal<Object> {
    public final int variant;

    public PerThreadSource(int variant) {
        this.variant = variant;
    }

    /**
     * Runs once per thread on its first get, so each thread gets its own Random for variant 0 and
     * a boxed zero otherwise.
     */
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.variant) {
            case 0:
                return new Random();
            default:
                return 0L;
        }
    }
}
