/*
 * Re-invokes one of three analytics screens with the same captured modifier, AnalyticsViewModel,
 * click callback and four-argument select callback. The action field picks the screen: 0
 * SocialUserDashboardEngagement, 1 ReactionsScreen, any other value ViewsScreen. Each branch casts
 * the first argument to Composer, reads the second as a Number without using it, and passes
 * changedFlags with its low bit set through updateChangedFlags.
 */
package app.dashboard.verifiedfollower;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dashboard.analytics.AnalyticsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class SectionContentLambda implements Function2 {
    public final int action;
    public final int changedFlags;
    public final Function0 onClick;
    public final Function4 onSelect;
    public final Modifier modifier;
    public final AnalyticsViewModel viewModel;

    /**
     * Constructor order is modifier, viewModel, onClick, onSelect, changedFlags, action; an action
     * of 2 or above, or a negative one, reaches ViewsScreen.
     */
    public SectionContentLambda(Modifier modifier, AnalyticsViewModel analyticsViewModel, Function0 function0, Function4 function4, int i, int i2) {
        this.action = i2;
        this.modifier = modifier;
        this.viewModel = analyticsViewModel;
        this.onClick = function0;
        this.onSelect = function4;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.action) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Modifier modifier2 = this.modifier;
                AnalyticsViewModel analyticsViewModel = this.viewModel;
                Function0 function0 = this.onClick;
                // onClick and onSelect are passed on without wrapping, so each screen gets the
                // same callback objects the caller supplied.
                Function4 function4 = this.onSelect;
                // With changedFlags 4 the call gets updateChangedFlags(5); a value that already
                // has the low bit, such as 5, is unchanged by the OR.
                SocialUserDashboardEngagementKt.SocialUserDashboardEngagement(modifier2, analyticsViewModel, function0, function4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                Modifier modifier4 = this.modifier;
                AnalyticsViewModel analyticsViewModel2 = this.viewModel;
                Function0 function02 = this.onClick;
                Function4 function42 = this.onSelect;
                ReactionsScreenKt.ReactionsScreen(modifier4, analyticsViewModel2, function02, function42, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                Modifier modifier6 = this.modifier;
                AnalyticsViewModel analyticsViewModel3 = this.viewModel;
                Function0 function03 = this.onClick;
                Function4 function43 = this.onSelect;
                SocialUserDashboardViews.ViewsScreen(modifier6, analyticsViewModel3, function03, function43, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
