/*
 * Runs a stored one-argument callback with true when a Compose DisposableEffect is disposed.
 */
package app.social.ui;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.functions.Function1;

public final class DisposeCallback implements DisposableEffectResult {
    public final int variant;
    public final Function1 onDispose;

    public DisposeCallback(Function1 oneArgCallback, int i) {
        this.variant = i;
        this.onDispose = oneArgCallback;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        Function1 oneArgCallback;
        Boolean bool;
        switch (this.variant) {
            case 0:
                oneArgCallback = this.onDispose;
                bool = Boolean.TRUE;
                break;
            default:
                oneArgCallback = this.onDispose;
                bool = Boolean.TRUE;
                break;
        }
        // Every variant, including any out-of-range code, ends by invoking the callback once with
        // Boolean.TRUE.
        oneArgCallback.invoke(bool);
    }
}
