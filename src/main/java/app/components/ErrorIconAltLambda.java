/*
 * Draws a 20 dp filled error icon in the given color with no content description. It is the block
 * behind ReelUploadCardLambdas.errorAltLambda, which uses the same key this method passes to
 * traceEventStart.
 */
package app.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ErrorKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public final class ErrorIconAltLambda implements yb.f_2 {
    public static final ErrorIconAltLambda INSTANCE = new ErrorIconAltLambda();

    @Override
    public final Object invoke(Object colorArg, Object composerArg, Object changedArg) {
        long color = ((Color) colorArg).unbox_impl();
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // When the caller left bits 1 and 2 clear, the composer compares the color with its stored
        // value and adds 4 for a change or 2 for no change.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.changed(color) ? 4 : 2;
        }
        int dirty = changedFlags;
        // The group is skipped only if dirty & 19 is 18 with bit 0 clear; for example, caller
        // flags 16 with an unchanged color give 18.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1825989622, dirty, -1, "com.syterex.deshichain.components.ComposableSingletons$ReelUploadCardKt.lambda$-1825989622.<anonymous> (ReelUploadCard.kt:131)");
            }
            // dirty << 9 masked with 7168 places the color flags in Icon's fourth-argument bits,
            // so dirty 2 becomes 1024.
            IconKt.Icon_ww6aTOc(ErrorKt.getError(Icons.INSTANCE.getDefault()), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), color, composer, ((dirty << 9) & 7168) | 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kb.k0.a;
    }
}
