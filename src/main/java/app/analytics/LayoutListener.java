/*
 * Sets a PointerEventHandler's layoutChanged flag each time the view tree finishes a global layout
 * pass.
 */
package app.analytics;

import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PointerEventHandler host;

    public LayoutListener(PointerEventHandler host0) {
        this.host = host0;
    }

    @Override
    public final void onGlobalLayout() {
        this.host.layoutChanged = true;
    }
}
