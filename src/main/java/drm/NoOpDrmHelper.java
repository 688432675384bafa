/*
 * Singleton whose release method does nothing, for callers needing a release target.
 */
package drm;

public final class NoOpDrmHelper {
    public static final NoOpDrmHelper INSTANCE = new NoOpDrmHelper();

    public final void release() {
    }
}
