package app.random;

import java.io.Serializable;

/** Serializable source that delegates to the shared {@link RandomSource#provider}. */
public final class SerializableRandomSource extends RandomSource implements Serializable {
    /**
     * Keeps no state of its own; every call goes to the shared provider.
     */
    @Override // app.random.RandomSource
    public final int nextInt(int i) {
        return provider.nextInt(i);
    }
}
