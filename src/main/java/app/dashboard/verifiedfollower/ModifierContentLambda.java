/*
 * Replays SkeletonBox with a captured modifier and two ints each time Compose invokes it, passing
 * the incoming Composer through.
 */
package app.dashboard.verifiedfollower;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContentLambda implements Function2 {
    public final Modifier modifier;
    public final int flags;
    public final int changedFlags;
    public final int contentKey;

    public ModifierContentLambda(Modifier modifier, int flags, int changedFlags, int contentKey) {
        this.modifier = modifier;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.contentKey = contentKey;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument only has to be a Number; its value is discarded.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only changedFlags goes through updateChangedFlags, with its low bit set; flags is passed
        // before the composer and contentKey after it, both unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int i = this.flags;
        DashboardComponentsKt.SkeletonBox(this.modifier, i, composer, updateChangedFlags, this.contentKey);
        return Unit.INSTANCE;
    }
}
