package app.social.navigation;

import com.syterex.deshichain.SocialNavigation.SocialAccountDeletionRoute;
import com.syterex.deshichain.SocialNavigation.SocialDeactivateDurationRoute;
import com.syterex.deshichain.SocialNavigation.SocialDeactivationRoute;
import com.syterex.deshichain.SocialNavigation.SocialExploreSearchRoute;
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute;

import kb.k0;
import q4.j0;
import q4.p_2;
import yb.a_2;

/**
 * One action per classId. Ids 0, 3 to 6, 9 and 10 all call navigator.f(); the others open a fixed
 * route.
 */
public final class SocialSettingsNavAction implements a_2 {
    public final int classId;
    public final j0 navigator;

    public SocialSettingsNavAction(j0 navController, int classId) {
        this.classId = classId;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.classId){
            case 0:

                this.navigator.f();
                return k0.a;

            case 1:

        // Ids 1, 2, 7 and 8 push their singleton route through p_2.e.
        j0 navController = this.navigator;
        SocialDeactivateDurationRoute socialDeactivateDurationRoute = SocialDeactivateDurationRoute.INSTANCE;
        p_2.e(navController, socialDeactivateDurationRoute);
        return k0.a;

            case 2:

        j0 navController2 = this.navigator;
        SocialAccountDeletionRoute socialAccountDeletionRoute = SocialAccountDeletionRoute.INSTANCE;
        p_2.e(navController2, socialAccountDeletionRoute);
        return k0.a;
            case 3:

                this.navigator.f();
        return k0.a;
            case 4:

        this.navigator.f();
        return k0.a;
            case 5:

        this.navigator.f();
        return k0.a;
            case 6:

                this.navigator.f();
        return k0.a;
            case 7:

        j0 navController3 = this.navigator;
        SocialDeactivationRoute socialDeactivationRoute = SocialDeactivationRoute.INSTANCE;
        p_2.e(navController3, socialDeactivationRoute);
        return k0.a;
            case 8:

        j0 navController4 = this.navigator;
        SocialExploreSearchRoute socialExploreSearchRoute = SocialExploreSearchRoute.INSTANCE;
        p_2.e(navController4, socialExploreSearchRoute);
        return k0.a;
            case 9:

        this.navigator.f();
        return k0.a;
            case 10:

        this.navigator.f();
        return k0.a;
            default:



        // Every id without a case, including negatives, ends up here. Sign-in is opened through d
        // with an extra ActionCallbackTwo argument rather than through p_2.e.
        j0 navController5 = this.navigator;
        SocialSignInRoute socialSignInRoute = SocialSignInRoute.INSTANCE;
                ActionCallbackTwo composeAction = new ActionCallbackTwo(3);

        navController5.d(socialSignInRoute, composeAction);
        return k0.a;
        }

    }
}
