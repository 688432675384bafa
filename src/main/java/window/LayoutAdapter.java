/*
 * Final subclass that only forwards the layout component and error callback to BaseLayoutAdapter,
 * closing the hierarchy.
 */
package window;

import androidx.window.extensions.layout.WindowLayoutComponent;

import app.core.DispatchHolder;

public final class LayoutAdapter
        extends BaseLayoutAdapter {

    public LayoutAdapter(WindowLayoutComponent windowLayoutComponent, DispatchHolder onErrorOccurred) {
        super(windowLayoutComponent, onErrorOccurred);
    }
}
