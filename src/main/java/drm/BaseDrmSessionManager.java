/*
 * Abstract base that adds nothing to DrmSessionManager; subclasses supply every method.
 */
package drm;

public abstract class BaseDrmSessionManager implements DrmSessionManager {}
