/*
 * Abstract LayoutSource whose static Companion instance is created once, at class load.
 */
package window;

import backend.LayoutSource;

public abstract class ExtensionsHolder implements LayoutSource {
    public static final ExtensionsHolderCompanion Companion = new ExtensionsHolderCompanion();

}
