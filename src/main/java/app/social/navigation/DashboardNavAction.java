/*
 * Performs one navigation step on a shared NavHostController, chosen by the classId fixed at
 * construction, so one class serves many callers. Each invoke either pops the current entry or
 * navigates to a singleton route object, then returns Unit.INSTANCE as Function0 requires. Plain
 * navigate calls push the route over the current entry, so a later pop comes back to it. Ids
 * outside 0 to 28 all reach the default branch.
 */
package app.social.navigation;

import com.syterex.deshichain.SocialNavigation.SocialAccountCenterRoute;
import com.syterex.deshichain.SocialNavigation.SocialCreatePostOptionRoute;
import com.syterex.deshichain.SocialNavigation.SocialCreateStoryRoute;
import com.syterex.deshichain.SocialNavigation.SocialCreateThoughtPostScreenRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardEngagementRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardFollowersRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardReactionsRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardVerifiedFollowersRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardViewsRoute;
import com.syterex.deshichain.SocialNavigation.SocialHelpCenterRoute;
import com.syterex.deshichain.SocialNavigation.SocialNotificationRoute;
import com.syterex.deshichain.SocialNavigation.SocialPasswordAndSecurityRoute;
import com.syterex.deshichain.SocialNavigation.SocialProfileEditScreenRoute;
import com.syterex.deshichain.SocialNavigation.SocialRecordReelRoute;
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function0;

/**
 * One action per classId. Ids 0, 2, 8 to 14, 18 to 21, 24 and 28 call navigator.popBackStack(); the others
 * open a fixed route.
 */
public final class DashboardNavAction implements Function0<Unit> {
    /**
     * Read on every invoke and never changed, so an instance repeats the same step each time it
     * runs.
     */
    public final int classId;
    /**
     * Shared with the caller; every branch acts on this controller's back stack.
     */
    public final NavHostController navigator;

    public DashboardNavAction(NavHostController navController, int classId) {
        this.classId = classId;
        this.navigator = navController;
    }

    /**
     * Every branch returns Unit.INSTANCE inside its own case, so no case falls through to the
     * next.
     */
    @Override
    public final Unit invoke() {

        // The boolean that popBackStack returns is ignored in every pop branch.
        switch (this.classId){
            case 0:


        this.navigator.popBackStack();
        return Unit.INSTANCE;

    case 1:

        // Sign-in clears the back stack through its navigate options, unlike the other routes.
        NavHostController navController = this.navigator;
        SocialSignInRoute socialSignInRoute = SocialSignInRoute.INSTANCE;
                // SocialNavTransitions(21) is the only options builder passed to navigate anywhere
                // in this package, for sign-in, home and profile setup, and a new instance is made
                // on each call.
                Function1 composeAction = new SocialNavTransitions(21);
        navController.navigate(socialSignInRoute, composeAction);
        return Unit.INSTANCE;

    case 2:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    // Ids 3 to 7 open the five statistics screens in the order views, engagement, reactions,
    // followers, verified followers, the same order FlagUpdateCoroutine uses for its reload ids 0
    // to 4.
    case 3:

        NavHostController navController2 = this.navigator;
        SocialDashboardViewsRoute socialDashboardViewsRoute = SocialDashboardViewsRoute.INSTANCE;
        // Route objects are singletons, so navigate receives the same INSTANCE on every call.
        navController2.navigate(socialDashboardViewsRoute);
        return Unit.INSTANCE;

    case 4:

        NavHostController navController3 = this.navigator;
        SocialDashboardEngagementRoute socialDashboardEngagementRoute = SocialDashboardEngagementRoute.INSTANCE;
        navController3.navigate(socialDashboardEngagementRoute);
        return Unit.INSTANCE;

    case 5:

        NavHostController navController4 = this.navigator;
        SocialDashboardReactionsRoute socialDashboardReactionsRoute = SocialDashboardReactionsRoute.INSTANCE;
        navController4.navigate(socialDashboardReactionsRoute);
        return Unit.INSTANCE;

    case 6:

        NavHostController navController5 = this.navigator;
        SocialDashboardFollowersRoute socialDashboardFollowersRoute = SocialDashboardFollowersRoute.INSTANCE;
        navController5.navigate(socialDashboardFollowersRoute);
        return Unit.INSTANCE;

    case 7:

        NavHostController navController6 = this.navigator;
        SocialDashboardVerifiedFollowersRoute socialDashboardVerifiedFollowersRoute = SocialDashboardVerifiedFollowersRoute.INSTANCE;
        navController6.navigate(socialDashboardVerifiedFollowersRoute);
        return Unit.INSTANCE;

    // Ids 8 to 14 are separate cases with identical bodies; editing one leaves the others
    // unchanged.
    case 8:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    case 9:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    case 10:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    case 11:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    case 12:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    case 13:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    case 14:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    // Ids 15 to 17 push the create-post option, notification and create-story screens over the
    // current entry.
    case 15:

        NavHostController navController7 = this.navigator;
        SocialCreatePostOptionRoute socialCreatePostOptionRoute = SocialCreatePostOptionRoute.INSTANCE;
        navController7.navigate(socialCreatePostOptionRoute);
        return Unit.INSTANCE;

    case 16:

        NavHostController navController8 = this.navigator;
        SocialNotificationRoute socialNotificationRoute = SocialNotificationRoute.INSTANCE;
        navController8.navigate(socialNotificationRoute);
        return Unit.INSTANCE;

    case 17:

        NavHostController navController9 = this.navigator;
        SocialCreateStoryRoute socialCreateStoryRoute = SocialCreateStoryRoute.INSTANCE;
        navController9.navigate(socialCreateStoryRoute);
        return Unit.INSTANCE;

    // Ids 18 to 21 repeat the pop; an instance built with any of them only removes the current
    // entry.
    case 18:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    case 19:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    case 20:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    case 21:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    // Ids 22 and 23 open the thought-post creation screen and the reel recording screen.
    case 22:

        NavHostController navController10 = this.navigator;
        SocialCreateThoughtPostScreenRoute socialCreateThoughtPostScreenRoute = SocialCreateThoughtPostScreenRoute.INSTANCE;
        navController10.navigate(socialCreateThoughtPostScreenRoute);
        return Unit.INSTANCE;

    case 23:

        NavHostController navController11 = this.navigator;
        SocialRecordReelRoute socialRecordReelRoute = SocialRecordReelRoute.INSTANCE;
        navController11.navigate(socialRecordReelRoute);
        return Unit.INSTANCE;

    case 24:

        this.navigator.popBackStack();
        return Unit.INSTANCE;

    case 25:

        // Ids 25 to 27 open account center, password and security, and help center.
        NavHostController navController12 = this.navigator;
        SocialAccountCenterRoute socialAccountCenterRoute = SocialAccountCenterRoute.INSTANCE;
        navController12.navigate(socialAccountCenterRoute);
        return Unit.INSTANCE;

    case 26:

        NavHostController navController13 = this.navigator;
        SocialPasswordAndSecurityRoute socialPasswordAndSecurityRoute = SocialPasswordAndSecurityRoute.INSTANCE;
        navController13.navigate(socialPasswordAndSecurityRoute);
        return Unit.INSTANCE;

    case 27:

        NavHostController navController14 = this.navigator;
        SocialHelpCenterRoute socialHelpCenterRoute = SocialHelpCenterRoute.INSTANCE;
        navController14.navigate(socialHelpCenterRoute);
        return Unit.INSTANCE;

    case 28:

        this.navigator.popBackStack();
        return Unit.INSTANCE;
            // Reached by 29 and by any unlisted id, negative ones included; for example new
            // DashboardNavAction(nav, 40) opens profile editing.
            default:


        NavHostController navController15 = this.navigator;
        SocialProfileEditScreenRoute socialProfileEditScreenRoute = SocialProfileEditScreenRoute.INSTANCE;
        navController15.navigate(socialProfileEditScreenRoute);
        return Unit.INSTANCE;
        }

    }
}
