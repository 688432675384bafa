/*
 * Performs one navigation step on a NavHostController, chosen by the classId fixed at
 * construction, for settings, deactivation and deletion screens. Popping cases return to the
 * previous entry, and routing cases push a singleton route object over the current one. The
 * default branch covers id 11 and any other unlisted id, negative ones included, and it is the
 * only branch that passes navigate an options builder.
 */
package app.social.navigation;

import com.syterex.deshichain.SocialNavigation.SocialAccountDeletionRoute;
import com.syterex.deshichain.SocialNavigation.SocialDeactivateDurationRoute;
import com.syterex.deshichain.SocialNavigation.SocialDeactivationRoute;
import com.syterex.deshichain.SocialNavigation.SocialExploreSearchRoute;
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute;

import kotlin.Unit;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One action per classId. Ids 0, 3 to 6, 9 and 10 all call navigator.popBackStack(); the others open a fixed
 * route.
 */
public final class SocialSettingsNavAction implements Function0<Unit> {
    /**
     * Never changes after construction, so each instance repeats the same step on every invoke.
     */
    public final int classId;
    public final NavHostController navigator;

    public SocialSettingsNavAction(NavHostController navController, int classId) {
        this.classId = classId;
        this.navigator = navController;
    }

    @Override
    public final Unit invoke() {
        switch (this.classId){
            case 0:

                this.navigator.popBackStack();
                return Unit.INSTANCE;

            // Ids 1, 2 and 7 open the deactivate-duration, account-deletion and deactivation
            // screens.
            case 1:

        NavHostController navController = this.navigator;
        SocialDeactivateDurationRoute socialDeactivateDurationRoute = SocialDeactivateDurationRoute.INSTANCE;
        navController.navigate(socialDeactivateDurationRoute);
        return Unit.INSTANCE;

            case 2:

        NavHostController navController2 = this.navigator;
        SocialAccountDeletionRoute socialAccountDeletionRoute = SocialAccountDeletionRoute.INSTANCE;
        navController2.navigate(socialAccountDeletionRoute);
        return Unit.INSTANCE;
            // Ids 3 to 6 are separate cases with the same pop body; the boolean from popBackStack
            // is ignored throughout.
            case 3:

                this.navigator.popBackStack();
        return Unit.INSTANCE;
            case 4:

        this.navigator.popBackStack();
        return Unit.INSTANCE;
            case 5:

        this.navigator.popBackStack();
        return Unit.INSTANCE;
            case 6:

                this.navigator.popBackStack();
        return Unit.INSTANCE;
            case 7:

        NavHostController navController3 = this.navigator;
        SocialDeactivationRoute socialDeactivationRoute = SocialDeactivationRoute.INSTANCE;
        navController3.navigate(socialDeactivationRoute);
        return Unit.INSTANCE;
            // Id 8 opens explore search.
            case 8:

        NavHostController navController4 = this.navigator;
        SocialExploreSearchRoute socialExploreSearchRoute = SocialExploreSearchRoute.INSTANCE;
        navController4.navigate(socialExploreSearchRoute);
        return Unit.INSTANCE;
            case 9:

        this.navigator.popBackStack();
        return Unit.INSTANCE;
            case 10:

        this.navigator.popBackStack();
        return Unit.INSTANCE;
            // For example new SocialSettingsNavAction(nav, 11) and new
            // SocialSettingsNavAction(nav, 99) both open sign-in with a new
            // SocialNavTransitions(21) options builder.
            default:



        NavHostController navController5 = this.navigator;
        SocialSignInRoute socialSignInRoute = SocialSignInRoute.INSTANCE;
                Function1 composeAction = new SocialNavTransitions(21);

        navController5.navigate(socialSignInRoute, composeAction);
        return Unit.INSTANCE;
        }

    }
}
