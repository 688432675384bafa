/*
 * Mutable box with one public field that callers read and overwrite freely.
 */
package drm;

public final class MutableHolder {
    public Object value;
}
