/*
 * Empty checked exception used as the cause when DRM-protected content cannot be handled.
 */
package drm;

public final class MissingDrmException extends Exception {
}
