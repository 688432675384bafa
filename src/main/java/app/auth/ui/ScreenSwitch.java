/*
 * Restart function shared by several single-callback composables across the app. It casts the
 * first argument to a Composer, recomputes the changed flags and re-runs the composable chosen by
 * kind, passing the stored action. Kinds 0 to 4 map to the location permission dialog, the profile
 * skeleton, the reel-unavailable dialog, the drawer menu item and the detail top bar; every other
 * kind renders PostUnavailableDialog.
 */
package app.auth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.social.explore.SocialExploreReelScreenKt;
import app.social.navigation.SocialNavigationKt;
import app.social.ui3.SocialUserProfileScreenKt;
import app.ui.postdetail.DetailPostScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenSwitch implements Function2 {
    public final int kind;
    public final Function0 action;
    /**
     * Changed flags of the original call; bit 0 is set again on each re-run before the flags are
     * passed on.
     */
    public final int changed;

    /**
     * The arguments arrive as changed, kind, action, which differs from the field order, so
     * swapping the two ints would quietly pick another screen.
     */
    public ScreenSwitch(int changed, int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int i2 = this.kind;
        Composer composer = (Composer) arg1;
        switch (i2) {
            case 0:
                ((Number) arg2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LocationPermissionGateKt.LocationPermissionRequiredDialog(this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Number) arg2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SocialUserProfileScreenKt.socialUserProfileSkeleton(this.action, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                ((Number) arg2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SocialExploreReelScreenKt.reelUnavailableDialog(this.action, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                ((Number) arg2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SocialNavigationKt.DrawerMenuItem(this.action, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                ((Number) arg2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DetailPostScreenKt.DetailTopBar(this.action, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            // Reached by kind 5 and by any value not matched above, such as 6 or -1, so an
            // unexpected kind still renders a dialog rather than failing.
            default:
                ((Number) arg2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DetailPostScreenKt.PostUnavailableDialog(this.action, composer, updateChangedFlags6);
                return Unit.INSTANCE;
        }
    }
}
