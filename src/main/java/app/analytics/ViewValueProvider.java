/*
 * Returns one value from a PointerEventHandler on each invoke, chosen by kind. Kind 0 resolves its
 * source through CompareUtilKt, and kind 1 gives the display density. Any other kind reports
 * whether Compose classes load, as Boolean.TRUE or Boolean.FALSE.
 */
package app.analytics;

import android.util.DisplayMetrics;

import androidx.compose.ui.platform.AndroidComposeView;

import di.CompareUtilKt;

import functions.ComposeAction;

import ui.ModifierHelpers;

public final class ViewValueProvider implements ComposeAction {
    public final int kind;
    public final PointerEventHandler target;

    public ViewValueProvider(PointerEventHandler target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PointerEventHandler pointerEventHandler = this.target;
        switch (kind) {
            case 0:
                return CompareUtilKt.resolve(pointerEventHandler.source);
            case 1:
                return ((DisplayMetrics) pointerEventHandler.displayMetrics.getValue()).density;
            default:
                try {
                    // Fails when Compose is missing at runtime.
                    AndroidComposeView.Companion companion = AndroidComposeView.Companion_3;
                    return Boolean.TRUE;
                } catch (Throwable throwable) {
                    // Logging the throwable and returning FALSE lets callers skip Compose work
                    // instead of failing.
                    ModifierHelpers.logError("Compose not available: ", throwable, '.', pointerEventHandler.config.logger);
                    return Boolean.FALSE;
                }
        }
    }
}
