/*
 * Singleton holder that also creates one WindowExtensionsImpl when the class loads and shares it
 * through impl.
 */
package window.layout;

public final class WindowExtensionsHolder {

    public static final WindowExtensionsHolder INSTANCE = new WindowExtensionsHolder();
    public static final WindowExtensionsImpl impl = new WindowExtensionsImpl();
}
