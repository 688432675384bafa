/*
 * Interface whose only member exposes the WindowExtensionsHolder singleton as Companion.
 */
package window.layout;

public interface WindowExtensions {

    public static final WindowExtensionsHolder Companion = WindowExtensionsHolder.INSTANCE;
}
