/*
 * Re-invokes one of two dashboard screens with a captured modifier, AnalyticsViewModel and click
 * callback: action 0 gives socialUserDashboardFollower and any other value
 * SocialUserDashboardVerifiedFollowerScreen.
 */
package app.dashboard.verifiedfollower;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dashboard.analytics.AnalyticsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierPairLambda implements Function2 {
    public final int action;
    public final Modifier modifier;
    public final AnalyticsViewModel viewModel;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * The last constructor int is the action and the one before it is the changed flags, the
     * reverse of the order the fields are declared in.
     */
    public ModifierPairLambda(Modifier modifier, AnalyticsViewModel analyticsViewModel, Function0 function0, int i, int i2) {
        this.action = i2;
        this.modifier = modifier;
        this.viewModel = analyticsViewModel;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        // The Composer cast and the Number check run before the switch, so a wrong argument type
        // fails for either action.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Both branches set the low bit of changedFlags before updateChangedFlags, so a
                // captured 0 arrives as updateChangedFlags(1).
                FollowerDashboardKt.socialUserDashboardFollower(this.modifier, this.viewModel, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                SocialUserDashboardVerifiedFollowerKt.SocialUserDashboardVerifiedFollowerScreen(this.modifier, this.viewModel, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
