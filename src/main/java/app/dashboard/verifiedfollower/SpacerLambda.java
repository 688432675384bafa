/*
 * Re-invokes SplitProgressBar with a captured width and height each time Compose calls it with a
 * Composer and an Int.
 */
package app.dashboard.verifiedfollower;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerLambda implements Function2 {
    public final float height;
    public final float width;
    public final int changedFlags;

    /**
     * Width comes first here and in the SplitProgressBar call, though the fields are declared
     * height first.
     */
    public SpacerLambda(float width, float height, int changedFlags) {
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit is set before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SocialUserDashboardEngagementKt.SplitProgressBar(this.width, this.height, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
