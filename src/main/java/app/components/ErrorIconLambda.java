/*
 * Draws a 20 dp filled error icon tinted with the given color and no content description. It is
 * the block wrapped by ReelUploadCardLambdas.errorIconLambda under the same key used here for
 * tracing.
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

public final class ErrorIconLambda implements yb.f_2 {
    public static final ErrorIconLambda INSTANCE = new ErrorIconLambda();

    @Override
    public final Object invoke(Object colorArg, Object composerArg, Object changedArg) {
        long color = ((Color) colorArg).unbox_impl();
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // With no color state from the caller (bits 1 and 2 clear), composer.changed decides: 4 if
        // the color differs from the stored one, 2 if it matches.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.changed(color) ? 4 : 2;
        }
        int dirty = changedFlags;
        // Runs unless dirty & 19 equals 18 and bit 0 is clear; for example, flags 16 plus an
        // unchanged color give 18 and skip.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-14422421, dirty, -1, "com.syterex.deshichain.components.ComposableSingletons$ReelUploadCardKt.lambda$-14422421.<anonymous> (ReelUploadCard.kt:115)");
            }
            // The color bits shift left by 9 into the 7168 mask, Icon's fourth-argument slot;
            // dirty 4 becomes 2048.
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
