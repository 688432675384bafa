/*
 * Draws a 20 dp filled check-circle icon tinted with the given color and with no content
 * description, or skips its group when nothing needs redrawing.
 */
package app.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public final class CheckCircleIconLambda implements yb.f_2 {
    public static final CheckCircleIconLambda INSTANCE = new CheckCircleIconLambda();

    @Override
    public final Object invoke(Object colorArg, Object composerArg, Object changedArg) {
        long color = ((Color) colorArg).unbox_impl();
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // Bits 1 and 2 clear mean the caller passed no state for the color, so the composer
        // compares it and adds 4 if it changed, else 2.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.changed(color) ? 4 : 2;
        }
        int dirty = changedFlags;
        // Skips only when dirty & 19 equals 18 and bit 0 is clear; for example, caller flags 16
        // plus an unchanged color give 18.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1797144780, dirty, -1, "com.syterex.deshichain.components.ComposableSingletons$ReelUploadCardKt.lambda$1797144780.<anonymous> (ReelUploadCard.kt:99)");
            }
            // Shifting dirty left by 9 and masking with 7168 moves the color bits into Icon's
            // fourth-argument slot, so dirty 4 becomes 2048.
            IconKt.Icon_ww6aTOc(CheckCircleKt.getCheckCircle(Icons.INSTANCE.getDefault()), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), color, composer, ((dirty << 9) & 7168) | 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kb.k0.a;
    }
}
