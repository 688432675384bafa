/*
 * Open subclass of LayoutComponentAdapter that adds nothing and passes the window layout component
 * and error callback straight to it.
 */
package window;

import androidx.window.extensions.layout.WindowLayoutComponent;

import app.core.DispatchHolder;

public class BaseLayoutAdapter
        extends LayoutComponentAdapter {

    public BaseLayoutAdapter(
            WindowLayoutComponent windowLayoutComponent,
            DispatchHolder errorCallback) {
        super(windowLayoutComponent, errorCallback);
    }
}
