/*
 * Restart lambda that calls a composable again with the captured booleans, content and change mask
 * when Compose recomposes its scope. Kind 0 re-runs ShutterButton, and any other kind re-runs
 * AppTheme.
 */
package app.post;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.AppThemeKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentRenderer implements Function2 {
    public final int kind;
    public final int $changed;
    public final Function $content;
    /**
     * For kind 0 the two booleans are simply ShutterButton's first two arguments, passed through
     * in order.
     */
    public final boolean $darkTheme;
    public final boolean $dynamicColor;

    public ComposeContentRenderer(boolean z, boolean z2, Function function, int i, int i2) {
        this.kind = i2;
        this.$darkTheme = z;
        this.$dynamicColor = z2;
        this.$content = function;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                Function function = this.$content;
                // Under kind 0 the content must be a Function0, or this cast fails. The other
                // branch needs a Function2.
                Function0 function0 = (Function0) function;
                // updateChangedFlags on the mask with bit 0 set makes the restarted call execute
                // instead of skipping on unchanged arguments.
                RecordReelScreenKt.ShutterButton(this.$darkTheme, this.$dynamicColor, function0, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                AppThemeKt.AppTheme(this.$darkTheme, this.$dynamicColor, (Function2) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
