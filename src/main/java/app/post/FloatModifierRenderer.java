/*
 * Restart lambda that calls RecordProgressBar again with the captured progress, modifier and
 * change mask when Compose recomposes its scope.
 */
package app.post;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class FloatModifierRenderer implements Function2 {
    public final int $changed;
    public final Modifier $modifier;
    public final float $progress;

    public FloatModifierRenderer(float f, Modifier modifier, int i) {
        this.$progress = f;
        this.$modifier = modifier;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask gains bit 0 so the restarted call runs instead of skipping. The Integer
        // argument is only null-checked and never read.
        RecordReelScreenKt.RecordProgressBar(this.$progress, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
