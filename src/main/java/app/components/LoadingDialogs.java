/*
 * Shows a modal dialog whose content comes from DialogContent built with the message, inside a
 * restart group so the call can be replayed when its scope recomposes. The dismiss callback does
 * nothing, so the dialog stays up as long as show keeps being called.
 */
package app.components;

import app.social.ui2.DialogContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

public abstract class LoadingDialogs {
    public static final void show(Composer composer, int changed, String message) {
        int i;
        Composer composerStartRestartGroup = composer.startRestartGroup(403730170);
        // The caller passed no state for message, so the composer compares it, adding 4 if it
        // changed and 2 if not.
        if ((changed & 6) == 0) {
            i = (composerStartRestartGroup.changed(message) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        // For example, changed 0 with an unchanged message gives i = 2, so (i & 3) is 2 and the
        // body is skipped.
        if (composerStartRestartGroup.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(403730170, i, -1, "com.syterex.deshichain.components.LoadingDialog (LoadingDialog.kt:26)");
            }
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            // The no-op lambda is created only on the first composition and stored, so later
            // recompositions hand Dialog the same instance.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            AndroidDialog_androidKt.Dialog((kotlin.jvm.functions.Function0<kotlin.Unit>) objRememberedValue, new DialogProperties(false, false, true), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1864097533, true, new DialogContent(message, 2), composerStartRestartGroup, 54), composerStartRestartGroup, 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        // A non-null scope gets a lambda that re-calls show with the same message and with bit 0
        // of changed set.
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((c, f) -> { show(c, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), message); return kotlin.Unit.INSTANCE; });
        }
    }
}
